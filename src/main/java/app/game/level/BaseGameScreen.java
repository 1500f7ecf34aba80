package app.game.level;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.World;

import d.b.a.m;
import d.b.a.p.a.l;
import d.b.a.p.a.q;
import d.b.a.r.q.o;
import d.b.a.r.q.p;
import d.b.a.x.a.h_2;
import d.b.a.x.a.j.n;
import d.b.a.x.a.k.t;
import d.b.a.x.a.k.x;
import d.b.a.x.a.k.y;
import d.b.a.x.a.k.z;
import d.b.a.y.v;
import app.game.assets.AssetLoader;
import app.game.assets.DesktopAssetLoader;
import app.game.common.ConfirmDialog;
import app.game.common.DifficultyDialog;
import app.game.common.GameConfig;
import app.game.common.MessageDialog;
import app.game.common.ScreenController;
import app.game.common.StageData;
import app.game.common.effects.EffectPlayer;
import game.effects.PickEffects;
import app.game.common.effects.RepeatEffectTask;
import app.game.common.effects.SoundTask;
import game.rating.RatingListener;
import game.rating.RatingPrompt;
import game.services.GameServices;
import game.services.NullGameServices;
import app.game.common.stage.ActorState;
import app.game.common.stage.RenderLayers;
import app.game.common.stage.StageEngine;
import app.game.common.stage.StageState;
import app.game.actor.AnimActor;
import app.game.actor.BodyActor;
import app.game.physics.ActorSpec;
import app.game.physics.data.ActorCatalog;
import app.game.physics.data.LevelData;
import app.game.physics.data.LevelInfo;
import app.game.physics.data.PhysicsResources;
import app.game.screens.AudioController;
import app.game.screens.HudController;
import game.ui.GameHud;

import java.util.Locale;
import java.util.Objects;

/**
 * Abstract base screen that holds the current world and level, the asset path layout, the physics
 * world lifecycle, effect spawning, dialogs and saved settings.
 */
public abstract class BaseGameScreen extends d.b.a.c_2 {

    public final GameSession settings;
    public final RatingListener inputRouter;
    public t skin;
    public final GameServices assetResolver;
    public ActorCatalog actorCatalog;
    public final boolean isDesktop;
    public float offsetX;
    public float offsetY;
    public ActorSpec worldHost;
    public ActorState gameCore;
    public GameApp gameApp;
    public StageState stageState;
    public AudioController audioController;
    public HudController hudController;
    public ProgressState progressStore;
    public boolean isInitialized;
    public LevelBuilder screenState;
    public boolean isLoading;
    public boolean isGameOver;
    public boolean isPaused;
    public RenderLayers renderLayers;
    public final AssetLoader assetLoader;
    public String mapsPath;
    public String commonSoundPath;
    public String levelSoundPath;
    public String animPath;
    public String particlesPath;
    public String fontsPath;
    public String startscreenAtlasPath;
    public String startscreenPath;
    public String currentTheme;
    /**
     * These are static, so every screen instance shares one screen size.
     */
    public static float screenHeight;
    public static float screenWidth;
    public int level;
    public int world;
    public final ScreenController screenController;
    public String levelLabel;

    public final v<Integer, String> levelNames;
    public final v<Integer, String> levelIds;
    public final d.b.a.y.a_2<String> levelKeys;
    public LevelLayout levelSelector;
    public LevelInfo levelSession;
    public int savedWorld;

    public BaseGameScreen(AssetLoader assetLoader,
                          GameSession settings,
                          GameServices assetResolver,
                          RatingListener inputRouter,
                          boolean isDesktop) {
        this.currentTheme = "0_spa";
        this.levelNames = new v<Integer, String>();
        this.levelIds = new v<Integer, String>();
        this.levelKeys = new d.b.a.y.a_2<String>();
        this.world = 1;
        this.savedWorld = 1;
        // Level 0 is the training level, so a new screen starts there in world 1.
        this.level = 0;
        this.levelLabel = "";
        this.isDesktop = isDesktop;
        // Off desktop, the passed asset loader, services and rating listener are replaced by local
        // instances. Only settings is always taken from the caller.
        if (this.isDesktop) {
            this.assetLoader = assetLoader;
            this.settings = settings;
            this.assetResolver = assetResolver;
            this.inputRouter = inputRouter;
        }
        else {
            this.assetLoader = new DesktopAssetLoader();
            this.settings = settings;
            this.assetResolver = new NullGameServices();
            this.inputRouter = new RatingPrompt(this);
        }
        // Asset locations depend on how the assets are packaged.
        if (this.isDesktop) {
            this.mapsPath = "maps/";
            this.commonSoundPath = "sounds/common/";
            this.levelSoundPath = "sounds/level/";
            this.animPath = "anim/";
            this.particlesPath = "particles/";
            this.fontsPath = "fonts/";
            this.startscreenAtlasPath = "startscreen/startscreen.atlas";
            this.startscreenPath = "startscreen/";
        }
        else {
            // Off desktop, every path gets an "assets/" prefix, e.g. "assets/maps/" instead of
            // "maps/".
            this.mapsPath = "assets/maps/";
            this.commonSoundPath = "assets/sounds/common/";
            this.levelSoundPath = "assets/sounds/level/";
            this.animPath = "assets/anim/";
            this.particlesPath = "assets/particles/";
            this.fontsPath = "assets/fonts/";
            this.startscreenAtlasPath = "assets/startscreen/startscreen.atlas";
            this.startscreenPath = "assets/startscreen/";
        }
        this.screenController = new ScreenController();
    }

    @Override
    public void a() {
        m current = a;
        if (current != null) {
            current.g();
        }
    }

    public void spawnPlayerBlob(final BodyActor actor) {
        final PickEffects effects = this.screenState.gameApp;
        Objects.requireNonNull(effects);
        final d.b.a.r.q.a_2.a_3 playMode = d.b.a.r.q.a_2.a_3.LOOP;
        if (actor.v.d_5 < 1) {
            final float width = actor.n;
            final float height = actor.o;
            final String name = actor.definition.name;
            final o atlas = effects.screen.worldHost.screen.gameCore.atlas;
            d.b.a.r.q.a_2<p> animation;
            AnimActor blob;
            if (actor.bodyPart.equals("head")) {
                // A random frame duration between 0.05 and 0.09 keeps several blobs from animating
                // in step.
                animation = effects.resources.animations.createAnimation("0_heaB", StageData.randomRange(0.05F, 0.09F), playMode, atlas);
                blob = new AnimActor("0_heaB");
            } else {
                animation = effects.resources.animations.createAnimation("0_maiB", StageData.randomRange(0.05F, 0.09F), playMode, atlas);
                blob = new AnimActor("0_maiB");
            }
            blob.c0(width, height);
            blob.setAnimation(animation, effects.screen.worldHost, "default");
            blob.A0(0.7F);
            // The fade sits in a parallel group wrapped in a sequence that ends in removal, so the
            // blob is removed only after the fade.
            final d.b.a.x.a.j.g_2 parallel = new d.b.a.x.a.j.g_2();
            final d.b.a.x.a.a_2 fade = d.b.a.d_2.c(0.0F, 3.0F, null);
            parallel.f.c(fade);
            final d.b.a.x.a.b_2 parallelTarget = parallel.c;
            // Children pick up the group's current target, if any, as they are added. The same
            // pattern repeats for every action below.
            if (parallelTarget != null) {
                fade.c(parallelTarget);
            }
            final n sequence = new n();
            sequence.f.c(parallel);
            final d.b.a.x.a.b_2 sequenceTarget = sequence.c;
            if (sequenceTarget != null) {
                parallel.c(sequenceTarget);
            }
            final d.b.a.x.a.a_2 remove = d.b.a.d_2.q();
            sequence.f.c(remove);
            final d.b.a.x.a.b_2 removeTarget = sequence.c;
            if (removeTarget != null) {
                remove.c(removeTarget);
            }
            blob.B(sequence);
            actor.k0(blob);
        }
    }

    public void playLevelEffect(final BodyActor actor, final String effectType, final float delay) {
        final PickEffects effects = this.screenState.gameApp;
        Objects.requireNonNull(effects);
        final d.b.a.u.n position = new d.b.a.u.n(0.0F, 0.0F);
        final h_2 actorStage = actor.c;
        if (actorStage != null) {
            // Project the actor's stage position to screen coordinates.
            actor.Q(null, position);
            final d.b.a.y.q0.a_2 viewport = actorStage.c;
            viewport.h.g(position.c, position.d_5, 1.0F);
            viewport.a.a(viewport.h, viewport.d_5, viewport.e, viewport.f, viewport.g);
            final d.b.a.u.o projected = viewport.h;
            final float projectedX = projected.c;
            final float projectedY = projected.d_5;
            position.c = projectedX;
            position.d_5 = projectedY;
            // This overwrites the y set just above. y is flipped by subtracting it from ((l)
            // d_2.b).c before the UI stage converts it in H.
            position.d_5 = ((l) d.b.a.d_2.b).c - projectedY;
        }
        final h_2 uiStage = effects.screen.gameCore.stageEngine.stage;
        // The effects work on a copy, so position keeps the screen coordinates.
        final d.b.a.u.n target = new d.b.a.u.n(position);
        uiStage.H(target);
        // Unknown effect types do nothing. Every case except "astBonus" passes its own name to
        // spawnEffect.
        switch (effectType) {
            case "0_screw":
                effects.spawnEffect("0_screw", target.c, target.d_5, PickEffects.defaultScale, delay, effectType);
                break;
            case "astBonus":
                {
                    final float targetX = target.c;
                    final float targetY = target.d_5;
                    final float scale = PickEffects.defaultScale;
                    final AnimActor bonus = new AnimActor(effectType);
                    // The bonus actor shows frame 0 of the source actor's animation.
                    bonus.setRegion(actor.animation.a(0.0F), effects.screen.worldHost, PickEffects.defaultScale);
                    final h_2 bonusStage = effects.screen.gameCore.stageEngine.stage;
                    bonus.a0(targetX, targetY);
                    bonus.F0(scale);
                    bonusStage.e.k0(bonus);
                    // The grow and the move run together, then the score task, then removal. The
                    // score is therefore handed over only after the bonus reaches its destination.
                    final d.b.a.u.n destination = effects.targetPosition(effectType);
                    final n sequence = new n();
                    final d.b.a.x.a.j.g_2 parallel = new d.b.a.x.a.j.g_2();
                    final d.b.a.x.a.a_2 grow = d.b.a.d_2.b(0.2F, 0.5F);
                    parallel.f.c(grow);
                    final d.b.a.x.a.b_2 growTarget = parallel.c;
                    if (growTarget != null) {
                        grow.c(growTarget);
                    }
                    final d.b.a.x.a.a_2 move = d.b.a.d_2.n(destination.c, destination.d_5, 0.5F, null);
                    parallel.f.c(move);
                    final d.b.a.x.a.b_2 moveTarget = parallel.c;
                    if (moveTarget != null) {
                        move.c(moveTarget);
                    }
                    sequence.f.c(parallel);
                    final d.b.a.x.a.b_2 parallelTarget = sequence.c;
                    if (parallelTarget != null) {
                        parallel.c(parallelTarget);
                    }
                    final d.b.a.x.a.a_2 score = d.b.a.d_2.s(effects.createScoreTask(effectType, delay));
                    sequence.f.c(score);
                    final d.b.a.x.a.b_2 scoreTarget = sequence.c;
                    if (scoreTarget != null) {
                        score.c(scoreTarget);
                    }
                    final d.b.a.x.a.a_2 remove = d.b.a.d_2.q();
                    sequence.f.c(remove);
                    final d.b.a.x.a.b_2 removeTarget = sequence.c;
                    if (removeTarget != null) {
                        remove.c(removeTarget);
                    }
                    bonus.B(sequence);
                    break;
                }
            case "fail":
                effects.spawnEffect("fail", target.c, target.d_5, PickEffects.defaultScale, delay, effectType);
                break;
            case "0_ball":
                effects.spawnEffect("0_ball", target.c, target.d_5, PickEffects.defaultScale, delay, effectType);
                break;
            case "0_catKind":
                effects.spawnEffect("0_catKind", target.c, target.d_5, PickEffects.defaultScale, delay, effectType);
                break;
            default:
                break;
        }
    }

    public void spawnBurstEffect(final d.b.a.u.n position, final float size, final int count) {
        final PickEffects effects = this.screenState.gameApp;
        Objects.requireNonNull(effects);
        final AnimActor burst = new AnimActor("0_brThr");
        // count includes this burst. A count of 3 leaves 2 repeats, and a count of 1 or less
        // leaves none.
        burst.remainingRepeats = count - 1;
        burst.loadAnimation("0_brThr", 0.05F, d.b.a.r.q.a_2.a_3.LOOP, "default", effects.screen.worldHost);
        burst.c0(size, size);
        burst.a0(position.c, position.d_5);
        final EffectPlayer player = effects.resources.effectPlayer;
        final float animationDuration = burst.animation.c;
        Objects.requireNonNull(player);
        // For example, a width of 40 and an animation duration of 0.6 give halfDuration 0.3,
        // grownScale 80 and shift 40 / 0.3 / 2 ≈ 66.7.
        final float halfDuration = animationDuration / 2.0F;
        final float width = burst.n;
        final float grownScale = width * 2.0F;
        final float shift = width / halfDuration / 2.0F;
        final n sequence = new n();
        // First half: grow while moving back.
        final d.b.a.x.a.j.g_2 growPhase = new d.b.a.x.a.j.g_2();
        final d.b.a.x.a.j.o growScale = new d.b.a.x.a.j.o();
        growScale.n = grownScale;
        growScale.o = grownScale;
        growScale.f = halfDuration;
        growPhase.f.c(growScale);
        final d.b.a.x.a.b_2 growScaleTarget = growPhase.c;
        if (growScaleTarget != null) {
            growScale.c(growScaleTarget);
        }
        final float backShift = -shift;
        final d.b.a.x.a.j.e_2 growMove = new d.b.a.x.a.j.e_2();
        growMove.m = backShift;
        growMove.n = backShift;
        growMove.f = halfDuration;
        growPhase.f.c(growMove);
        final d.b.a.x.a.b_2 growMoveTarget = growPhase.c;
        if (growMoveTarget != null) {
            growMove.c(growMoveTarget);
        }
        // Second half: shrink while moving forward.
        final d.b.a.x.a.j.g_2 shrinkPhase = new d.b.a.x.a.j.g_2();
        // This reads the same width as above, because no action has run yet.
        final float shrunkScale = burst.n;
        final d.b.a.x.a.j.o shrinkScale = new d.b.a.x.a.j.o();
        shrinkScale.n = shrunkScale;
        shrinkScale.o = shrunkScale;
        shrinkScale.f = halfDuration;
        shrinkPhase.f.c(shrinkScale);
        final d.b.a.x.a.b_2 shrinkScaleTarget = shrinkPhase.c;
        if (shrinkScaleTarget != null) {
            shrinkScale.c(shrinkScaleTarget);
        }
        final d.b.a.x.a.j.e_2 shrinkMove = new d.b.a.x.a.j.e_2();
        shrinkMove.m = shift;
        shrinkMove.n = shift;
        shrinkMove.f = halfDuration;
        shrinkPhase.f.c(shrinkMove);
        final d.b.a.x.a.b_2 shrinkMoveTarget = shrinkPhase.c;
        if (shrinkMoveTarget != null) {
            shrinkMove.c(shrinkMoveTarget);
        }
        sequence.f.c(growPhase);
        final d.b.a.x.a.b_2 growPhaseTarget = sequence.c;
        if (growPhaseTarget != null) {
            growPhase.c(growPhaseTarget);
        }
        sequence.f.c(shrinkPhase);
        final d.b.a.x.a.b_2 shrinkPhaseTarget = sequence.c;
        if (shrinkPhaseTarget != null) {
            shrinkPhase.c(shrinkPhaseTarget);
        }
        // The sound plays once both phases finish, before any repeat is queued.
        final d.b.a.x.a.a_2 sound = d.b.a.d_2.s(new SoundTask(player, "uiEvent3.ogg"));
        sequence.f.c(sound);
        final d.b.a.x.a.b_2 soundTarget = sequence.c;
        if (soundTarget != null) {
            sound.c(soundTarget);
        }
        final int repeats = burst.remainingRepeats;
        if (repeats > 0) {
            // The next burst starts one width to the right at the same y, so repeats march along
            // x.
            final float nextX = burst.l + burst.n;
            final float nextY = burst.m_2;
            final float height = burst.o;
            final d.b.a.x.a.a_2 repeat = d.b.a.d_2.s(new RepeatEffectTask(player, nextX, nextY, height, repeats));
            sequence.f.c(repeat);
            final d.b.a.x.a.b_2 repeatTarget = sequence.c;
            if (repeatTarget != null) {
                repeat.c(repeatTarget);
            }
        }
        final d.b.a.x.a.a_2 remove = d.b.a.d_2.q();
        sequence.f.c(remove);
        final d.b.a.x.a.b_2 removeTarget = sequence.c;
        if (removeTarget != null) {
            remove.c(removeTarget);
        }
        burst.B(sequence);
        player.screen.gameCore.stageEngine.stage.e.k0(burst);
    }

    /**
     * The order matters here. The old world is destroyed before the new one is created, and the
     * stage is cleared before the world is attached.
     */
    public final void initPhysicsWorld() {
        this.resetAudioVolumes();
        this.progressStore.setActive(false);
        final ActorSpec physics = this.worldHost;
        physics.destroyWorld();
        physics.screen.gameCore.stageEngine.resetView();
        physics.resetState();
        // The second argument lets resting Box2D bodies sleep.
        physics.world = new World(GameConfig.gravity, true);
        final BaseGameScreen screen = physics.screen;
        final StageEngine stageEngine = screen.gameCore.stageEngine;
        stageEngine.clearStage();
        stageEngine.attachWorld(screen.worldHost);
        final h_2 stage = stageEngine.stage;
        final x hudTable = stageEngine.hudTable;
        // The HUD table is added back after clearStage, so it is not lost with the rest of the
        // stage.
        stage.e.k0(hudTable);
        physics.screen.audioController.reload();
        physics.buildLevel();
        // isReady is cleared only after buildLevel has finished.
        physics.isReady = false;
        // levelSession is replaced here, so the soundtrack must be read after this call.
        this.loadLevelState();
        this.audioController.restart();
        this.audioController.soundTrack = this.levelSession.resources.soundTrack;
    }

    /**
     * Writes the four settings keys, then applies the edits once.
     */
    public void saveSettings() {
        final GameApp instance = this.gameApp.instance;
        final d.b.a.l soundPreferences = instance.preferences;
        final float soundVolume = instance.soundVolume;
        final q soundEditor = (q) soundPreferences;
        soundEditor.a();
        soundEditor.b.putFloat("volSound", soundVolume);
        final d.b.a.l musicPreferences = instance.preferences;
        final float musicVolume = instance.musicVolume;
        final q musicEditor = (q) musicPreferences;
        musicEditor.a();
        musicEditor.b.putFloat("volMusic", musicVolume);
        final d.b.a.l skinPreferences = instance.preferences;
        final int charSkin = instance.charSkin;
        final q skinEditor = (q) skinPreferences;
        skinEditor.a();
        skinEditor.b.putInt("charSkin", charSkin);
        final d.b.a.l fpsPreferences = instance.preferences;
        final boolean showFpsCounter = instance.showFpsCounter;
        final q fpsEditor = (q) fpsPreferences;
        fpsEditor.a();
        fpsEditor.b.putBoolean("showFpsCounter", showFpsCounter);
        final q flushPreferences = (q) instance.preferences;
        final SharedPreferences.Editor editor = flushPreferences.b;
        if (editor != null) {
            // apply() writes asynchronously. Setting the editor to null makes the next a() start a
            // new edit.
            editor.apply();
            flushPreferences.b = null;
        }
        d.b.a.d_2.a.l();
    }

    public z createLevelButton(final String s) {
        final PickEffects effects = this.screenState.gameApp;
        // This fails fast if no effects object is attached yet. The same applies to the two button
        // factories below.
        Objects.requireNonNull(effects);
        return new z(s, effects.screen.skin.e("uiLevelBtnSt", z.a_2.class));
    }

    public z createActionButton(final String s) {
        final PickEffects effects = this.screenState.gameApp;
        Objects.requireNonNull(effects);
        return new z(s, effects.screen.skin, GameHud.textBlackButtonStyle);
    }

    public z createSmallButton(final String s) {
        final PickEffects effects = this.screenState.gameApp;
        Objects.requireNonNull(effects);
        return new z(s, effects.screen.skin, GameHud.diaTextBlackButtonStyleMed);
    }

    /**
     * Restarts the current level in place. levelSession is kept rather than reloaded, and only its
     * resources and counters are emptied.
     */
    public void resetLevel() {
        this.resetAudioVolumes();
        this.resumeGame();
        this.resetAudioVolumes();
        final ProgressState progressStore = this.progressStore;
        progressStore.setActive(true);
        progressStore.reset();
        final PhysicsResources resources = this.levelSession.resources;
        resources.bodies.clear();
        resources.joints.clear();
        resources.sensors.clear();
        resources.joints.clear();
        resources.pickups.clear();
        resources.obstacles.clear();
        resources.triggers.clear();
        resources.emitters.clear();
        resources.pendingRemovals.clear();
        resources.pendingAdditions.clear();
        resources.timers.clear();
        resources.contacts.clear();
        resources.collectedCount = 0;
        resources.destroyedCount = 0;
        final ActorSpec physics = this.worldHost;
        final World oldWorld = physics.world;
        if (oldWorld != null) {
            // The native world is disposed before the field is cleared. Otherwise its memory would
            // stay allocated after the reference is dropped.
            oldWorld.jniDispose(oldWorld.e);
            physics.world = null;
        }
        physics.pendingBodies.c();
        physics.resetState();
        physics.world = new World(GameConfig.gravity, true);
        final StageEngine stageEngine = physics.screen.gameCore.stageEngine;
        stageEngine.overlay.reset();
        Objects.requireNonNull(stageEngine.overlay);
        stageEngine.overlay.color.d_5 = d.b.a.u.f_2.a(1.0F, 0.0F, 1.0F);
        physics.buildLevel();
        // Audio restarts only after the level is rebuilt.
        this.audioController.restart();
        this.b(this.audioController);
    }

    public void loadLevelState() {
        // The level key is "00" + world + "00" + level, so world 2, level 3 gives "002003". The
        // same key looks up the level data and is recorded as progress.
        final String string = new StringBuilder("00").append(this.world).append("00").append(this.level).toString();

        // A layout is created the first time. Later it changes only when the world differs:
        // gameCore is told the old and new world, then the layout is repopulated.
        final LevelLayout layout = this.levelSelector;
        if (layout == null) {
            final int world = this.world;
            this.levelSelector = new LevelLayout(world, this);
        }
        else {
            final int world = this.world;
            final int previousWorld = layout.level;
            if (previousWorld != world) {
                layout.level = world;
                layout.host.gameCore.onWorldChanged(previousWorld, world);
                layout.populateLevel(world);
            }
        }
        // Level data is looked up in a fresh map filled from the catalog. Only the map is new; the
        // LevelData values are the same objects the catalog holds.
        final v levels = this.actorCatalog.levels;
        final v levelsCopy = new v<>();
        final v.c_2 keys = levels.j();
        Objects.requireNonNull(keys);
        while (keys.hasNext()) {
            final String s = (String) keys.next();
            levelsCopy.m(s, levels.e(s));
        }

        final LevelInfo levelSession = new LevelInfo((LevelData) levelsCopy.e(string), this, this.offsetX, this.offsetY, string);
        this.levelSession = levelSession;
        final ProgressState progressStore = this.progressStore;
        Objects.requireNonNull(progressStore);
        // Each item of the level is added to unlockedItems only if it is not already there, so
        // reloading a level never adds duplicates.
        for (int i = 0; i < levelSession.items.d_5; ++i) {
            if (!((d.b.a.y.a_2) progressStore.unlockedItems).l(levelSession.items.get(i), false)) {
                progressStore.unlockedItems.c(levelSession.items.get(i));
            }
        }
        boolean b;
        // The world progress key is "00" + world, e.g. "002". On a first visit to a world, its
        // list is created with "001" only. Otherwise the current level key is appended if it is
        // absent. The game is saved only in the cases that changed the list.
        final String worldKey = new StringBuilder("00").append(progressStore.host.world).toString();
        if (progressStore.levelProgress.k(worldKey) < 0) {
            final d.b.a.y.a_2<String> started = new d.b.a.y.a_2<String>();
            started.c("001");
            progressStore.levelProgress.m(new StringBuilder("00").append(progressStore.host.world).toString(), started);
            b = true;
        }
        else if (progressStore.levelProgress.e(new StringBuilder("00").append(progressStore.host.world).toString()).l(levelSession.levelKey, false)) {
            b = false;
        }
        else {
            progressStore.levelProgress.e(new StringBuilder("00").append(progressStore.host.world).toString()).c(levelSession.levelKey);
            b = true;
        }
        if (b) {
            progressStore.saveGame();
        }
        // This reset runs after the save, so it has no effect on what was saved.
        progressStore.reset();
        // Level 0 is the training level and gets a fixed label instead of the world and level
        // numbers.
        if (this.level == 0) {
            this.levelLabel = "TRAINING LEVEL";
        }
        else {
            // Locale.US keeps the numbers in ASCII digits whatever the device locale is.
            this.levelLabel = String.format(Locale.US, "world: %d        level: %d", Integer.valueOf(this.world), Integer.valueOf(this.level));
        }
    }

    /**
     * progressStore may still be null. The theme is then kept only on the screen.
     */
    public void setThemeName(final String currentTheme) {
        this.currentTheme = currentTheme;
        final ProgressState progressStore = this.progressStore;
        if (progressStore != null) {
            progressStore.saveName = currentTheme;
        }
    }

    /**
     * If b is true, a successful change of difficulty also restarts the level.
     */
    public void showDifficultyDialog(final boolean b) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Picking the difficulty that is already set does nothing: there is no HUD refresh
                // and no restart.
                if (!BaseGameScreen.this.progressStore.difficulty.equals("EASY")) {
                    BaseGameScreen.this.progressStore.setDifficulty("EASY");
                    final HudController hud = BaseGameScreen.this.hudController;
                    if (hud != null) {
                        hud.refresh();
                    }
                    if (b) {
                        BaseGameScreen.this.resetLevel();
                    }
                }
            }
        };
        final Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                if (!BaseGameScreen.this.progressStore.difficulty.equals("HARD")) {
                    BaseGameScreen.this.progressStore.setDifficulty("HARD");
                    final HudController hud = BaseGameScreen.this.hudController;
                    if (hud != null) {
                        hud.refresh();
                    }
                    if (b) {
                        BaseGameScreen.this.resetLevel();
                    }
                }
            }
        };
        final StageData stageData = this.screenState.stageData;
        // Without a stage, no dialog is shown and neither runnable can run.
        if (stageData.screen.gameCore.stageEngine.stage != null) {
            final DifficultyDialog difficultyDialog = new DifficultyDialog(stageData, "", stageData.screen, runnable, runnable2);
            final BaseGameScreen screen = stageData.screen;
            // The previous selection is moved into the dialog's focusableButtons, and only
            // defaultFocus stays selected.
            screen.setSelectedActors(difficultyDialog.focusableButtons, screen.gameCore.stageEngine.defaultFocus);
            difficultyDialog.v0 = true;
            difficultyDialog.u0 = false;
            difficultyDialog.w0 = false;
            final d.b.a.x.a.k.l.a_2 labelStyle = screen.skin.e("dialogLabelStyleBig", d.b.a.x.a.k.l.a_2.class);
            final d.b.a.x.a.k.l title = new d.b.a.x.a.k.l("SELECT GAME DIFFICULTY", labelStyle);
            title.p0(1);
            difficultyDialog.E0.B0(title);
            difficultyDialog.X0(" EASY: SCORES X 1 ", Boolean.TRUE, screen.skin.e("uiDiaTextBlackBtnStSmall", z.a_2.class));
            difficultyDialog.X0(" HARD: SCORES X 5 ", Boolean.FALSE, screen.skin.e("uiDiaTextBlackBtnStSmall", z.a_2.class));
            difficultyDialog.W0(screen.gameCore.stageEngine.stage);
            // The dialog is placed at the centre point of the screen from the static screen size.
            difficultyDialog.b0(BaseGameScreen.screenWidth / 2.0F, BaseGameScreen.screenHeight / 2.0F, 1);
        }
    }

    public void showConfirmDialog(final String s, final Runnable runnable, final Runnable runnable1) {
        final StageData stageData = this.screenState.stageData;
        // The confirm dialog is skipped when there is no stage.
        if (stageData.screen.gameCore.stageEngine.stage != null) {
            new ConfirmDialog(stageData, "", stageData.screen, runnable, runnable1).open(stageData.screen, s, true);
        }
    }

    public void showMessageDialog(final String s, final Runnable runnable) {
        final StageData stageData = this.screenState.stageData;
        // Unlike the other dialogs, this one does not check the stage. It fails fast only on a
        // null stageData.
        Objects.requireNonNull(stageData);
        new MessageDialog(stageData, "", stageData.screen, runnable).open(stageData.screen, s, false);
    }

    public void resumeGame() {
        final StageData stageData = this.screenState.stageData;
        final BaseGameScreen screen = stageData.screen;
        screen.isPaused = false;
        // This cast fails with ClassCastException unless the screen is a GameScreen.
        final GameScreen gameScreen = (GameScreen) screen;
        if (!gameScreen.isPaused) {
            final m current = gameScreen.a;
            if (current != null) {
                current.l();
            }
        }
        final StageEngine stageEngine = stageData.screen.gameCore.stageEngine;
        // After resuming, only the pause, restart and menu buttons are selectable.
        stageEngine.selectActors(stageEngine.pauseButton, stageEngine.restartButton, stageEngine.menuButton);
    }

    public void clearSelectedActors() {
        final StageData stageData = this.screenState.stageData;
        // An empty array leaves no actor selected.
        final y[] actors = new y[0];
        stageData.screen.gameCore.stageEngine.selectActors(actors);
    }

    public void selectActor(final y actor) {
        final StageData stageData = this.screenState.stageData;
        final y[] actors = {actor};
        stageData.screen.gameCore.stageEngine.selectActors(actors);
    }

    /**
     * Actors that were selected are appended to list and deselected. Afterwards, only actor is
     * selected.
     */
    public void setSelectedActors(final d.b.a.y.a_2<y> list, final y actor) {
        final StageData stageData = this.screenState.stageData;
        final y[] actors = new y[1];
        int i = 0;
        actors[0] = actor;
        final StageEngine stageEngine = stageData.screen.gameCore.stageEngine;
        final d.b.a.y.a_2.b_2<y> previous = stageEngine.selectedActors.iterator();
        while (previous.hasNext()) {
            final d.b.a.x.a.b_2 actor2 = (y) previous.next();
            ((d.b.a.y.a_2) list).c(actor2);
            actor2.j = false;
        }
        stageEngine.selectedActors.clear();
        for (; i < 1; i++) {
            final y selected = actors[i];
            stageEngine.selectedActors.c(selected);
        }
        final d.b.a.y.a_2.b_2<y> current = stageEngine.selectedActors.iterator();
        while (current.hasNext()) {
            current.next().j = true;
        }
    }

    public void resetAudioVolumes() {
        final HudController screen = this.audioController;
        screen.musicTrack.m = 1.0F;
        screen.soundTrack.m = 1.0F;
    }

    /**
     * Rank value for the current world.
     */
    public int getRank() {
        // World 1 or 2 gives 5, world 3 gives 4, world 4 gives 3, and any other world gives 2.
        final int world = this.world;
        if (world != 1) {
            if (world != 2) {
                if (world != 3) {
                    if (world != 4) {
                        return 2;
                    }
                    return 3;
                }
                return 4;
            }
        }
        return 5;
    }

    public final void refreshHud(int world) {
        final HudController hud = this.hudController;
        if (hud != null) {
            hud.refresh();
        }
    }

    /**
     * The check uses the current level in the target world. World 3 at level 2 checks "003002". A
     * locked key leaves world and savedWorld unchanged.
     */
    public void selectWorld(int world) {
        StringBuilder levelKey = new StringBuilder().append("00").append(world).append("00");
        levelKey.append(level);

        if (progressStore.isLevelUnlocked(levelKey.toString())) {
            this.world = world;
            savedWorld = world;
        }
    }

}
