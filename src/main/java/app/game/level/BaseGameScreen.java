/*
 * Runs the game as a libGDX Game. It wires assets, skin, physics world, stage, audio and HUD
 * together, loads saved progress and builds levels keyed by world and level number. create must
 * run first: it builds the helpers in a fixed order, then initPhysicsWorld tears down the old
 * Box2D world, rebuilds the stage, builds the level and loads its LevelInfo and progress.
 * resetLevel rebuilds the current level in place, and loadLevelState records unlocked items and
 * visited levels, saving only when that record changes. The remaining methods spawn effects on
 * actors, open dialogs, switch which UI tables are selected and visible, and persist settings.
 */
package app.game.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;


import com.badlogic.gdx.physics.box2d.World;

import com.game.core.assets.AssetLoader;
import app.game.assets.DesktopAssetLoader;
import app.game.common.ConfirmDialog;
import app.game.common.DifficultyDialog;
import com.game.core.engine.GameConfig;
import game.ui.MessageDialog;
import app.game.common.ScreenController;
import com.game.core.engine.StageData;
import game.effects.PickEffects;
import game.effects.MoveEffectTask;
import game.effects.PulseFactory;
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
import app.world.GameWorld;
import app.game.physics.data.ActorCatalog;
import app.game.physics.data.LevelData;
import app.game.physics.data.LevelInfo;
import app.game.physics.data.PhysicsResources;
import app.game.screens.AudioController;
import app.game.screens.HudController;
import game.ui.GameHud;
import app.game.common.effects.SoundTask;

import java.util.Locale;
import java.util.Objects;

/**
 * Screen switching and the forwarding of lifecycle calls come from libGDX Game through setScreen
 * and the inherited screen field. Subclasses supply onUpdate, and resumeGame casts the instance to
 * GameScreen, so a concrete subclass used with it must be one.
 */
public abstract class BaseGameScreen extends Game {

    /**
     * Kept as passed on both platform branches, unlike the loader, services and rating listener.
     */
    public final GameSession settings;
    public final RatingListener ratingListener;
    public Skin skin;
    public final GameServices gameServices;
    public ActorCatalog actorCatalog;
    public final boolean isDesktop;
    /**
     * Passed with offsetY into each new LevelInfo by loadLevelState.
     */
    public float offsetX;
    public float offsetY;
    public GameWorld worldHost;
    public ActorState gameCore;
    public GameApp gameApp;
    public StageState stageState;
    public AudioController audioController;
    public HudController hudController;
    /**
     * Built by loadProgress in create; it is null before that, which setThemeName checks for.
     */
    public ProgressState progressStore;
    public boolean isInitialized;
    public LevelBuilder levelBuilder;
    public boolean isLoading;
    /**
     * Nothing shown here sets or reads this flag or isLoading.
     */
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
     * Static, so they are shared by every instance; create fills them from Gdx.graphics in pixels,
     * and the dialogs centre on them.
     */
    public static float screenHeight;
    public static float screenWidth;
    /** The stage's size in its own units. */
    public static final float WIDTH = 800f, HEIGHT = 480f;
    public Stage overlay;
    /**
     * Level 0 is labelled as the training level in loadLevelState; world and level together form
     * keys such as "002005".
     */
    public int level;
    public int world;
    public final ScreenController screenController;
    public String levelLabel;

    public final ObjectMap<Integer, String> levelNames;
    public final ObjectMap<Integer, String> levelIds;
    public final Array<String> levelKeys;
    public LevelLayout levelLayout;
    public LevelInfo levelSession;
    /**
     * Updated together with world by selectWorld, and only when the target level is unlocked.
     */
    public int savedWorld;

    public BaseGameScreen(AssetLoader assetLoader,
                          GameSession settings,
                          GameServices gameServices,
                          RatingListener ratingListener,
                          boolean isDesktop) {
        // Starting values mean a fresh instance points at world 1, level 0, with an empty label
        // until loadLevelState sets it.
        this.currentTheme = "0_spa";
        this.levelNames = new ObjectMap<Integer, String>();
        this.levelIds = new ObjectMap<Integer, String>();
        this.levelKeys = new Array<String>();
        this.world = 1;
        this.savedWorld = 1;
        this.level = 0;
        this.levelLabel = "";
        this.isDesktop = isDesktop;
        // On the desktop branch the caller's loader, services and rating listener are used.
        // Otherwise all three arguments are ignored and replaced with a DesktopAssetLoader, a
        // NullGameServices and a RatingPrompt bound to this instance.
        if (this.isDesktop) {
            this.assetLoader = assetLoader;
            this.settings = settings;
            this.gameServices = gameServices;
            this.ratingListener = ratingListener;
        }
        else {
            this.assetLoader = new DesktopAssetLoader();
            this.settings = settings;
            this.gameServices = new NullGameServices();
            this.ratingListener = new RatingPrompt(this);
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
            this.mapsPath = "assets/maps/";
            this.commonSoundPath = "assets/sounds/common/";
            this.levelSoundPath = "assets/sounds/level/";
            this.animPath = "assets/anim/";
            this.particlesPath = "assets/particles/";
            this.fontsPath = "assets/fonts/";
            this.startscreenAtlasPath = "assets/startscreen/startscreen.atlas";
            this.startscreenPath = "assets/startscreen/";
        }
        // Only the path prefix differs between branches, so an asset path built from these fields
        // must not add its own "assets/" prefix.
        this.screenController = new ScreenController();
    }

    /** Called once a frame after the stage is drawn. */
    public abstract void onUpdate();

    /** Starts the game: settings, stage and atlas, skin, levels, saved progress, HUD, then the first level. */
    @Override
    public void create() {
        // Order matters here: the skin needs gameCore's atlas, and HudController and
        // initPhysicsWorld need progressStore and audioController to exist. isInitialized becomes
        // true only after the first level is built and the audio screen is set.
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        gameApp = new GameApp();
        renderLayers = new RenderLayers();
        gameCore = new ActorState(this);
        skin = new Skin(gameCore.mainAtlas);
        // The font is registered before skin.json is loaded, so styles in that file can refer to
        // "default-font".
        skin.add("default-font", new BitmapFont());
        skin.load(Gdx.files.internal(startscreenPath + "skin.json"));
        actorCatalog = new ActorCatalog(mapsPath);
        worldHost = new GameWorld(this);
        levelBuilder = new LevelBuilder(this);
        stageState = new StageState(this);
        progressStore = loadProgress();
        audioController = new AudioController(this);
        // One HudController is shared by this class, gameCore's hud layer and the world host, so a
        // refresh through any of them reaches the same object.
        hudController = gameCore.hudLayer = worldHost.hud = new HudController(this);
        initPhysicsWorld();
        setScreen(audioController);
        isInitialized = true;
    }

    /** Reads the Base64 JSON save "bin/desc.json"; a missing or broken file starts new progress. */
    public ProgressState loadProgress() {
        try {
            // The file is decoded from Base64 and then read as UTF-8 JSON. Any exception falls
            // through to a fresh ProgressState, whether from a missing file, bad Base64, bad JSON
            // or loadSaveFile.
            final String json = new String(Base64Coder.decode(Gdx.files.local("bin/desc.json").readString()), "UTF-8");
            final ProgressState loaded = new Json().fromJson(ProgressState.class, json);
            // The back-reference is set by hand because the JSON read builds the object without
            // one, and loadSaveFile runs only after it is set.
            loaded.host = this;
            loaded.loadSaveFile();
            return loaded;
        } catch (Exception e) {
            return new ProgressState(this);
        }
    }

    /**
     * Forwards the pause to the active screen only. With no screen set, nothing happens.
     */
    @Override
    public void pause() {
        Screen current = screen;
        if (current != null) {
            current.pause();
        }
    }

    /**
     * Adds a fading blob overlay to a body part. The guard on child count means repeated calls do
     * not stack blobs: a new one can be added only after the previous one has removed itself. The
     * part name must not be null, since equals is called on it.
     */
    public void spawnPlayerBlob(final BodyActor actor) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        final Animation.PlayMode playMode = Animation.PlayMode.LOOP;
        if (actor.getChildren().size < 1) {
            final float width = actor.getWidth();
            final float height = actor.getHeight();
            final TextureAtlas atlas = effects.game.worldHost.screen.gameCore.mainAtlas;
            Animation<TextureRegion> animation;
            AnimActor blob;
            if (actor.partName.equals("head")) {
                // Each blob gets a frame duration drawn from 0.05 to 0.09 seconds, so neighbouring
                // blobs animate at slightly different speeds.
                animation = effects.levelBuilder.stageData.createAnimation("0_heaB", StageData.randomRange(0.05F, 0.09F), playMode, atlas);
                blob = new AnimActor("0_heaB");
            } else {
                animation = effects.levelBuilder.stageData.createAnimation("0_maiB", StageData.randomRange(0.05F, 0.09F), playMode, atlas);
                blob = new AnimActor("0_maiB");
            }
            blob.setSize(width, height);
            blob.setAnimation(animation, effects.game.worldHost, "default");
            // The blob starts at 70% opacity, fades to fully transparent over 3 seconds and then
            // removes itself from the actor.
            blob.setAlpha(0.7F);
            final ParallelAction parallel = new ParallelAction();
            final Action fade = Actions.alpha(0.0F, 3.0F, null);
            parallel.addAction(fade);
            final SequenceAction sequence = new SequenceAction();
            sequence.addAction(parallel);
            final Action remove = Actions.removeActor();
            sequence.addAction(remove);
            blob.addAction(sequence);
            actor.addActor(blob);
        }
    }

    /**
     * Shows a named effect at an actor's position on the UI stage. An actor with no stage keeps
     * position (0, 0), which is then converted as a screen point in the top-left corner.
     */
    public void playLevelEffect(final BodyActor actor, final String effectType, final float delay) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        final Vector2 position = new Vector2(0.0F, 0.0F);
        final Stage actorStage = actor.getStage();
        if (actorStage != null) {
            // Project the actor's stage position to screen coordinates.
            actor.localToAscendantCoordinates(null, position);
            final Viewport viewport = actorStage.getViewport();
            final Vector3 projected = viewport.project(new Vector3(position.x, position.y, 1.0F));
            position.x = projected.x;
            // y is flipped by subtracting it from the screen height before the UI stage converts
            // it in screenToStageCoordinates.
            position.y = Gdx.graphics.getHeight() - projected.y;
        }
        final Stage uiStage = effects.game.gameCore.stageEngine.stage;
        final Vector2 target = new Vector2(position);
        uiStage.screenToStageCoordinates(target);
        // Unknown effect types do nothing. Every case except "astBonus" passes its own name to
        // addBurst.
        switch (effectType) {
            case "0_screw":
                effects.addBurst("0_screw", target.x, target.y, PickEffects.unitSize, delay, effectType);
                break;
            case "astBonus":
                {
                    // The bonus sprite copies the first frame of the actor's own animation. The
                    // actor must therefore have a non-null animation.
                    final AnimActor bonus = new AnimActor(effectType);
                    bonus.setRegion(actor.animation.getKeyFrame(0.0F), effects.game.worldHost, PickEffects.unitSize);
                    bonus.setPosition(target.x, target.y);
                    bonus.setScale(PickEffects.unitSize);
                    uiStage.getRoot().addActor(bonus);
                    final Vector2 destination = effects.getSpawnPosition(effectType);
                    final SequenceAction sequence = new SequenceAction();
                    final ParallelAction parallel = new ParallelAction();
                    // Over 0.5 seconds the sprite moves to the spawn position for this type while
                    // its alpha falls to 0.2. The spawn action then runs, and the sprite is
                    // removed last so the action runs while it is still on the stage.
                    final Action grow = Actions.alpha(0.2F, 0.5F);
                    parallel.addAction(grow);
                    final Action move = Actions.moveTo(destination.x, destination.y, 0.5F, null);
                    parallel.addAction(move);
                    sequence.addAction(parallel);
                    final Action score = Actions.run(effects.makeSpawnAction(effectType, delay));
                    sequence.addAction(score);
                    final Action remove = Actions.removeActor();
                    sequence.addAction(remove);
                    bonus.addAction(sequence);
                    break;
                }
            case "fail":
                effects.addBurst("fail", target.x, target.y, PickEffects.unitSize, delay, effectType);
                break;
            case "0_ball":
                effects.addBurst("0_ball", target.x, target.y, PickEffects.unitSize, delay, effectType);
                break;
            case "0_catKind":
                effects.addBurst("0_catKind", target.x, target.y, PickEffects.unitSize, delay, effectType);
                break;
            default:
                break;
        }
    }

    /**
     * Plays a pulsing burst at a position and chains further bursts. count is the total number of
     * bursts: count 1 leaves remainingRepeats at 0 and chains none, while count 3 leaves 2 and
     * hands that to a MoveEffectTask.
     */
    public void spawnBurstEffect(final Vector2 position, final float size, final int count) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        final AnimActor burst = new AnimActor("0_brThr");
        burst.remainingRepeats = count - 1;
        burst.setupAnimation("0_brThr", 0.05F, Animation.PlayMode.LOOP, "default", effects.game.worldHost);
        burst.setSize(size, size);
        burst.setPosition(position.x, position.y);
        final PulseFactory pulseFactory = effects.levelBuilder.pulseFactory;
        final float animationDuration = burst.animation.getAnimationDuration();
        Objects.requireNonNull(pulseFactory);
        // Each of the two phases takes half the animation's length. For example, 10 frames at 0.05
        // s give 0.5 s, so each phase lasts 0.25 s; with width 1, shift is 1 / 0.25 / 2 = 2.
        final float halfDuration = animationDuration / 2.0F;
        final float width = burst.getWidth();
        // Scale targets are derived from the width rather than fixed: the grow phase goes to twice
        // the width, and the shrink phase goes back to the width itself.
        final float grownScale = width * 2.0F;
        final float shift = width / halfDuration / 2.0F;
        final SequenceAction sequence = new SequenceAction();
        // First half: grow while moving back.
        final ParallelAction growPhase = new ParallelAction();
        final ScaleToAction growScale = new ScaleToAction();
        growScale.setX(grownScale);
        growScale.setY(grownScale);
        growScale.setDuration(halfDuration);
        growPhase.addAction(growScale);
        // Moving back and then forward by the same shift leaves the burst where it started after
        // both phases.
        final float backShift = -shift;
        final MoveByAction growMove = new MoveByAction();
        growMove.setAmountX(backShift);
        growMove.setAmountY(backShift);
        growMove.setDuration(halfDuration);
        growPhase.addAction(growMove);
        // Second half: shrink while moving forward.
        final ParallelAction shrinkPhase = new ParallelAction();
        final float shrunkScale = burst.getWidth();
        final ScaleToAction shrinkScale = new ScaleToAction();
        shrinkScale.setX(shrunkScale);
        shrinkScale.setY(shrunkScale);
        shrinkScale.setDuration(halfDuration);
        shrinkPhase.addAction(shrinkScale);
        final MoveByAction shrinkMove = new MoveByAction();
        shrinkMove.setAmountX(shift);
        shrinkMove.setAmountY(shift);
        shrinkMove.setDuration(halfDuration);
        shrinkPhase.addAction(shrinkMove);
        sequence.addAction(growPhase);
        sequence.addAction(shrinkPhase);
        // The sound plays after both phases end, before any chained burst starts and before this
        // burst is removed.
        final Action sound = Actions.run(new SoundTask(pulseFactory, "uiEvent3.ogg"));
        sequence.addAction(sound);
        final int repeats = burst.remainingRepeats;
        if (repeats > 0) {
            // A chained burst starts one width to the right at the same height and carries the
            // remaining count.
            final float nextX = burst.getX() + burst.getWidth();
            final float nextY = burst.getY();
            final float height = burst.getHeight();
            final Action repeat = Actions.run(new MoveEffectTask(pulseFactory, nextX, nextY, height, repeats));
            sequence.addAction(repeat);
        }
        final Action remove = Actions.removeActor();
        sequence.addAction(remove);
        burst.addAction(sequence);
        pulseFactory.game.gameCore.stageEngine.stage.getRoot().addActor(burst);
    }

    /**
     * Rebuilds the physics world and stage for the current world and level. audioController,
     * progressStore and worldHost must exist first. Progress is inactive while the level is built.
     */
    public final void initPhysicsWorld() {
        this.resetAudioVolumes();
        this.progressStore.setActive(false);
        final GameWorld physics = this.worldHost;
        // The old world is destroyed before a new World replaces it, so two Box2D worlds are never
        // alive at once. The second constructor argument lets resting bodies sleep.
        physics.destroyWorld();
        physics.screen.gameCore.stageEngine.resetView();
        physics.resetState();
        physics.world = new World(GameConfig.gravity, true);
        final BaseGameScreen screen = physics.screen;
        final StageEngine stageEngine = screen.gameCore.stageEngine;
        // The stage is cleared and the world is attached before the HUD table is added again,
        // which puts the HUD above the world actors.
        stageEngine.clearStage();
        stageEngine.attachWorld(screen.worldHost);
        final Stage stage = stageEngine.stage;
        final Table hudTable = stageEngine.hudTable;
        stage.getRoot().addActor(hudTable);
        physics.screen.audioController.reload();
        physics.buildLevel();
        physics.isReady = false;
        // loadLevelState must run before the next lines, because it creates the levelSession whose
        // sound track is read below.
        this.loadLevelState();
        this.audioController.restart();
        // resetAudioVolumes at the start of this method acts on the sound track from before this
        // assignment, so the new track keeps whatever volume it already has.
        this.audioController.soundTrack = this.levelSession.resources.soundTrack;
    }

    /**
     * Writes the four settings and then quits the application. Calling this also ends the program.
     */
    public void saveSettings() {
        final GameApp instance = this.gameApp.instance;
        final Preferences preferences = instance.preferences;
        preferences.putFloat("volSound", instance.soundVolume);
        preferences.putFloat("volMusic", instance.musicVolume);
        preferences.putInteger("charSkin", instance.charSkin);
        preferences.putBoolean("showFpsCounter", instance.showFpsCounter);
        // flush writes the edits out in one go.
        preferences.flush();
        Gdx.app.exit();
    }

    public TextButton createLevelButton(final String s) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        // Each of these three factories looks up a named style in the skin, and the requireNonNull
        // throws when levelBuilder has no pickEffects.
        return new TextButton(s, effects.game.skin.get("uiLevelBtnSt", TextButton.TextButtonStyle.class));
    }

    public TextButton createActionButton(final String s) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        return new TextButton(s, effects.game.skin, GameHud.textBlackButtonStyle);
    }

    public TextButton createSmallButton(final String s) {
        final PickEffects effects = this.levelBuilder.pickEffects;
        Objects.requireNonNull(effects);
        return new TextButton(s, effects.game.skin, GameHud.diaTextBlackButtonStyleMed);
    }

    /**
     * Restarts the current level without reloading its LevelInfo: unlike initPhysicsWorld it never
     * calls loadLevelState, so levelSession and its key stay the same. Progress is marked active
     * here.
     */
    public void resetLevel() {
        this.resetAudioVolumes();
        this.resumeGame();
        this.resetAudioVolumes();
        final ProgressState progressStore = this.progressStore;
        progressStore.setActive(true);
        // Every per-level collection and both counters are emptied so the rebuilt level starts
        // from zero.
        progressStore.reset();
        final PhysicsResources resources = this.levelSession.resources;
        resources.bodies.clear();
        resources.joints.clear();
        resources.sensors.clear();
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
        final GameWorld physics = this.worldHost;
        final World oldWorld = physics.world;
        if (oldWorld != null) {
            // A Box2D World holds native memory, so it is disposed and cleared before being
            // replaced.
            oldWorld.dispose();
            physics.world = null;
        }
        physics.pendingBodies.clear();
        physics.resetState();
        physics.world = new World(GameConfig.gravity, true);
        final StageEngine stageEngine = physics.screen.gameCore.stageEngine;
        stageEngine.overlay.reset();
        // Resets the overlay's actions and makes it fully opaque again, in case an earlier fade
        // changed it.
        stageEngine.overlay.getColor().a = 1.0F;
        physics.buildLevel();
        this.audioController.restart();
        this.setScreen(this.audioController);
    }

    public void loadLevelState() {
        // Keys pad each number with a literal "00": world 2, level 5 gives "002005", and level 12
        // gives "0020012".
        final String levelKey = new StringBuilder("00").append(this.world).append("00").append(this.level).toString();

        final LevelLayout layout = this.levelLayout;
        // The layout is created on first use. Later it is repopulated, and gameCore is told, only
        // when the world number has changed.
        if (layout == null) {
            final int world = this.world;
            this.levelLayout = new LevelLayout(world, this);
        }
        else {
            final int world = this.world;
            final int previousWorld = layout.world;
            if (previousWorld != world) {
                layout.world = world;
                layout.host.gameCore.onWorldChanged(previousWorld, world);
                layout.populateLevel(world);
            }
        }
        final ObjectMap<String, LevelData> levels = this.actorCatalog.levels;
        // The level is read from a copy of the catalog map. A key with no entry yields null, which
        // is passed on to LevelInfo.
        final ObjectMap<String, LevelData> levelsCopy = new ObjectMap<>();
        levelsCopy.putAll(levels);

        final LevelInfo levelSession = new LevelInfo(levelsCopy.get(levelKey), this, this.offsetX, this.offsetY, levelKey);
        this.levelSession = levelSession;
        final ProgressState progressStore = this.progressStore;
        Objects.requireNonNull(progressStore);
        // Each item of the level is added to unlockedKeys only if it is not already there, so
        // reloading a level never adds duplicates.
        for (int i = 0; i < levelSession.items.size; ++i) {
            if (!progressStore.unlockedKeys.contains(levelSession.items.get(i), false)) {
                progressStore.unlockedKeys.add(levelSession.items.get(i));
            }
        }
        boolean changed;
        // Visited levels are grouped by a world key such as "002". The first visit to a world
        // stores only "001" and saves without adding this level's key; later visits add the key
        // once.
        final String worldKey = new StringBuilder("00").append(progressStore.host.world).toString();
        if (!progressStore.levelProgress.containsKey(worldKey)) {
            final Array<String> started = new Array<String>();
            started.add("001");
            progressStore.levelProgress.put(worldKey, started);
            changed = true;
        }
        else if (progressStore.levelProgress.get(worldKey).contains(levelSession.levelKey, false)) {
            changed = false;
        }
        else {
            progressStore.levelProgress.get(worldKey).add(levelSession.levelKey);
            changed = true;
        }
        if (changed) {
            progressStore.saveGame();
        }
        // reset runs on every load, even when nothing was saved.
        progressStore.reset();
        if (this.level == 0) {
            this.levelLabel = "TRAINING LEVEL";
        }
        else {
            // Locale.US keeps the digits formatted the same whatever the device locale is.
            this.levelLabel = String.format(Locale.US, "world: %d        level: %d", Integer.valueOf(this.world), Integer.valueOf(this.level));
        }
    }

    /**
     * Before create has loaded progress, only currentTheme changes; afterwards the save name
     * follows it as well.
     */
    public void setThemeName(final String currentTheme) {
        this.currentTheme = currentTheme;
        final ProgressState progressStore = this.progressStore;
        if (progressStore != null) {
            progressStore.saveName = currentTheme;
        }
    }

    public void showDifficultyDialog(final boolean b) {
        // The first runnable selects EASY and the second HARD. Each does nothing when that
        // difficulty is already set. Otherwise it refreshes the HUD and, when b is true, restarts
        // the level.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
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
        final StageData stageData = this.levelBuilder.stageData;
        // Without a stage no dialog is built, and the difficulty stays unchanged.
        if (stageData.screen.gameCore.stageEngine.stage != null) {
            final DifficultyDialog difficultyDialog = new DifficultyDialog(stageData, "", stageData.screen, runnable, runnable2);
            final BaseGameScreen screen = stageData.screen;
            // The current selection is moved into the dialog's focusable list and hidden, leaving
            // only the default focus table selected.
            screen.setSelectedActors(difficultyDialog.focusableButtons, screen.gameCore.stageEngine.defaultFocus);
            difficultyDialog.setModal(true);
            difficultyDialog.setMovable(false);
            difficultyDialog.setResizable(false);
            final Label.LabelStyle labelStyle = screen.skin.get("dialogLabelStyleBig", Label.LabelStyle.class);
            final Label title = new Label("SELECT GAME DIFFICULTY", labelStyle);
            title.setAlignment(Align.center);
            difficultyDialog.getContentTable().add(title);
            difficultyDialog.button(" EASY: SCORES X 1 ", Boolean.TRUE, screen.skin.get("uiDiaTextBlackBtnStSmall", TextButton.TextButtonStyle.class));
            difficultyDialog.button(" HARD: SCORES X 5 ", Boolean.FALSE, screen.skin.get("uiDiaTextBlackBtnStSmall", TextButton.TextButtonStyle.class));
            difficultyDialog.show(screen.gameCore.stageEngine.stage);
            // Positioning happens after show, centring the dialog on the screen's pixel centre.
            difficultyDialog.setPosition(BaseGameScreen.screenWidth / 2.0F, BaseGameScreen.screenHeight / 2.0F, Align.center);
        }
    }

    public void showConfirmDialog(final String s, final Runnable runnable, final Runnable runnable1) {
        final StageData stageData = this.levelBuilder.stageData;
        // Like the difficulty dialog, this shows nothing when the stage does not exist yet.
        if (stageData.screen.gameCore.stageEngine.stage != null) {
            new ConfirmDialog(stageData, "", stageData.screen, runnable, runnable1).showMessage(stageData.screen, s, true);
        }
    }

    public void showMessageDialog(final String s, final Runnable runnable) {
        final StageData stageData = this.levelBuilder.stageData;
        Objects.requireNonNull(stageData);
        // Only the text is shown; the runnable argument is not passed to the dialog.
        new MessageDialog("", stageData.screen).showMessage(stageData.screen, s, false);
    }

    public void resumeGame() {
        final StageData stageData = this.levelBuilder.stageData;
        final BaseGameScreen screen = stageData.screen;
        // Because isPaused is cleared on the same object just before the check, the current screen
        // is resumed whenever one is set.
        screen.isPaused = false;
        final GameScreen gameScreen = (GameScreen) screen;
        if (!gameScreen.isPaused) {
            final Screen current = gameScreen.screen;
            if (current != null) {
                current.resume();
            }
        }
        final StageEngine stageEngine = stageData.screen.gameCore.stageEngine;
        // Returns the selection to the three in-game buttons.
        stageEngine.selectActors(stageEngine.pauseButton, stageEngine.restartButton, stageEngine.menuButton);
    }

    public void clearSelectedActors() {
        final StageData stageData = this.levelBuilder.stageData;
        // No actors leaves no actor selected.
        stageData.screen.gameCore.stageEngine.selectActors();
    }

    public void selectActor(final Table actor) {
        final StageData stageData = this.levelBuilder.stageData;
        stageData.screen.gameCore.stageEngine.selectActors(actor);
    }

    /**
     * Each previously selected table is appended to list and hidden; list is not cleared first.
     * The selection is then replaced by the single given table, which is made visible.
     */
    public void setSelectedActors(final Array<Table> list, final Table actor) {
        final StageData stageData = this.levelBuilder.stageData;
        final StageEngine stageEngine = stageData.screen.gameCore.stageEngine;
        final Array.ArrayIterator<Table> previous = stageEngine.selectedActors.iterator();
        while (previous.hasNext()) {
            final Table actor2 = previous.next();
            list.add(actor2);
            actor2.setVisible(false);
        }
        stageEngine.selectedActors.clear();
        stageEngine.selectedActors.add(actor);
        final Array.ArrayIterator<Table> current = stageEngine.selectedActors.iterator();
        while (current.hasNext()) {
            current.next().setVisible(true);
        }
    }

    /**
     * Both tracks go back to full volume 1.0. Both must be non-null, so this cannot run before
     * audioController has its tracks.
     */
    public void resetAudioVolumes() {
        audioController.musicTrack.setVolume(1.0F);
        audioController.soundTrack.setVolume(1.0F);
    }

    /**
     * Rank value for the current world.
     */
    public int getRank() {
        // Worlds 1 and 2 give 5, world 3 gives 4, world 4 gives 3, and any other world gives 2.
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

    /**
     * Refreshes the shared HUD if it exists; the world argument is not read.
     */
    public final void refreshHud(int world) {
        final HudController hud = this.hudController;
        if (hud != null) {
            hud.refresh();
        }
    }

    /**
     * The target world is checked using the current level number. Moving to world 3 while on level
     * 0 checks "003000", and nothing changes if that key is locked.
     */
    public void selectWorld(int world) {
        StringBuilder levelKey = new StringBuilder().append("00").append(world).append("00");
        levelKey.append(level);

        if (progressStore.isUnlocked(levelKey.toString())) {
            this.world = world;
            savedWorld = world;
        }
    }

}
