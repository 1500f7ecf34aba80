/*
 * Runs the whole game headlessly. A static setup starts one GameScreen in libGDX's headless
 * application at 60 updates a second, and each test runs its checks through onLoop on the loop's
 * own thread, so the JUnit thread never touches the physics world or the stage. All tests share
 * that one game and switch world and level through play, which rebuilds the physics world, so each
 * test sets up the state it reads instead of relying on test order. Helpers find HUD buttons by
 * their text, press them with touch events at their centre, and look up level actors by name
 * through the bodies' user data.
 */
package app.game.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;
import com.game.core.assets.AssetLoader;

import app.creature.variant.CreatureVariantA;
import app.creature.variant.CreatureVariantB;
import app.game.actor.AnimActor;
import app.game.actor.BodyActor;
import app.game.actor.BodyInfo;
import app.game.actor.ChainActor;
import app.game.actor.ItemChain;
import app.game.actor.JointAssembly;
import app.game.common.stage.StageEngine;
import app.world.physics.BodyFactory;

import game.effects.MarkDoneTask;
import game.effects.PickEffects;
import game.effects.PlayAnimTask;
import game.effects.ShowMenuTask;
import game.effects.ShowTextTask;
import game.rating.RatingPrompt;
import game.ui.GameHud;
import game.services.NullGameServices;

/** The desktop branch of the game, run by libGDX's headless backend as its game loop. */
public class DesktopGameTest {
    /**
     * Shared by all tests. The first label and control state are captured in setup, before any
     * test calls play and replaces the opening level.
     */
    static GameScreen game;
    static String firstLabel;
    static boolean firstPlayerControlled;

    @BeforeClass
    public static void startGame() throws Exception {
        // Set before the application starts, so GL is in place from the game's first frame.
        Gdx.gl = Gdx.gl20 = FakeGl.create();
        game = new GameScreen(new AssetLoader(), null, new NullGameServices(), null, true);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // At 60 updates a second, the three-frame wait below takes about 50 ms.
        config.updatesPerSecond = 60;
        new HeadlessApplication(game, config);
        // Reads the frame id on the loop, then polls every 20 ms until three more frames have
        // passed; each reading waits for its posted runnable to run.
        long frame = onLoop(() -> Gdx.graphics.getFrameId());
        while (onLoop(() -> Gdx.graphics.getFrameId()) < frame + 3) {
            Thread.sleep(20);
        }
        firstLabel = onLoop(() -> game.levelLabel);
        // True only when the player creature is active and the world already holds bodies.
        firstPlayerControlled = onLoop(() -> game.worldHost.player.isActive() && game.worldHost.world.getBodyCount() > 0);
    }

    /** Runs a step on the game loop's thread between two frames and hands back its result. */
    static <T> T onLoop(Supplier<T> step) throws Exception {
        // The future carries either the step's result or its error back to the waiting caller.
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(step.get());
            } catch (Throwable e) {
                // A failing assert inside a step lands here, so get rethrows it wrapped in an
                // ExecutionException and the test fails.
                result.completeExceptionally(e);
            }
        });
        // Waits at most 30 seconds; if the loop stalls, get throws a TimeoutException instead of
        // hanging the test run.
        return result.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void gameLoopStartsTheTrainingLevelWithAControlledCreature() throws Exception {
        assertTrue(game.isInitialized);
        // The screen shown is the audio controller, and the opening level is labelled as the
        // training level.
        assertSame(game.audioController, game.getScreen());
        assertEquals("TRAINING LEVEL", firstLabel);
        assertTrue(firstPlayerControlled);
    }

    @Test
    public void eachWorldLoadsItsLevelAndLayoutAndResetRebuildsIt() throws Exception {
        for (int world = 1; world <= 5; world++) {
            final int w = world;
            String label = onLoop(() -> {
                play(w, 1);
                return game.levelLabel;
            });
            // The label pads world and level with spaces. The level key pads both to three digits,
            // so world 2 gives "002001".
            assertEquals("world: " + w + "        level: 1", label);
            assertEquals("00" + w + "001", game.levelSession.levelKey);
            assertEquals(w, game.levelLayout.world);
            // Expected atlas region counts: 8 for worlds 1 and 2, 6 for world 3, and 7 for worlds
            // 4 and 5.
            assertEquals(w < 3 ? 8 : w == 3 ? 6 : 7, game.levelLayout.atlasRegions.size);
            assertEquals(new String[] {"0_astObstacleSec", "0_astObstacleSec", "0_astObstacleFirstW3", "0_astObstacleHolesW4",
                    "0_astObstacleHolesW5"}[w - 1], game.levelLayout.obstacleNames.first());
            int bodies = onLoop(() -> game.worldHost.world.getBodyCount());
            assertTrue(bodies > 0);
            // resetLevel must rebuild the same number of bodies it started with.
            assertEquals(bodies, (int) onLoop(() -> {
                game.resetLevel();
                return game.worldHost.world.getBodyCount();
            }));
        }
        // populateLevel records the world it loaded.
        assertEquals(2, (int) onLoop(() -> {
            game.levelLayout.populateLevel(2);
            return game.gameCore.loadedWorld;
        }));
        // Only checks that populating world 5 runs without throwing.
        onLoop(() -> { game.levelLayout.populateLevel(5); return null; });
    }

    @Test
    public void progressSurvivesASaveAndABrokenSaveStartsAnew() throws Exception {
        // Saves and reloads through the same game, so the unlocked key and the coin count must
        // round-trip and the loaded state must point back to the game.
        ProgressState loaded = onLoop(() -> {
            game.progressStore.unlockedKeys.add("0_cAn");
            game.progressStore.coinCount = 7;
            game.progressStore.saveGame();
            return game.loadProgress();
        });
        assertTrue(loaded.unlockedKeys.contains("0_cAn", false));
        assertEquals(7, loaded.coinCount);
        assertSame(game, loaded.host);
        ProgressState fresh = onLoop(() -> {
            // Overwrites the save file with text that is not base64. Loading must then return
            // fresh progress: no coins, only level 001001 unlocked, and one level-progress entry.
            Gdx.files.local("bin/desc.json").writeString("{ not base64", false);
            return game.loadProgress();
        });
        assertEquals(0, fresh.coinCount);
        assertTrue(fresh.isUnlocked("001001"));
        assertEquals(1, fresh.levelProgress.size);
    }

    @Test
    public void theSavedSkinChoosesTheCreatureVariant() throws Exception {
        assertTrue(onLoop(() -> {
            // charSkin picks the player class when the level is built: 1 gives variant B, and 0
            // gives variant A.
            game.gameApp.charSkin = 1;
            play(1, 0);
            return game.worldHost.player;
        }) instanceof CreatureVariantB);
        assertTrue(onLoop(() -> {
            game.gameApp.charSkin = 0;
            play(1, 0);
            return game.worldHost.player;
        }) instanceof CreatureVariantA);
    }

    /**
     * Sets world and level, then rebuilds the physics world; every caller here runs it on the loop
     * thread.
     */
    static void play(int world, int level) {
        game.world = world;
        game.level = level;
        game.initPhysicsWorld();
    }

    static TextButton button(String text) {
        return button(game, text);
    }

    /** A button on the screen's stage that shows text, as a player would find it. */
    public static TextButton button(BaseGameScreen screen, String text) {
        // Walks the actor tree depth-first with an explicit stack, starting from a copy of the
        // root's actors. The first button whose text matches exactly is returned; null means no
        // such button is on the stage.
        Array<Actor> open = new Array<>(screen.gameCore.stageEngine.stage.getActors());
        while (!open.isEmpty()) {
            Actor actor = open.pop();
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                return (TextButton) actor;
            }
            if (actor instanceof Group) {
                open.addAll(((Group) actor).getChildren());
            }
        }
        return null;
    }

    /** Presses the button at its centre through its stage, as a touch does, once it lies wholly inside the 800 by 480 stage. */
    public static void click(TextButton button) {
        // Climbs to the actor directly under the stage root and validates it, so table layouts
        // have placed the button before its corners are read.
        Stage stage = button.getStage();
        Actor top = button;
        while (top.getParent() != stage.getRoot()) {
            top = top.getParent();
        }
        ((Layout) top).validate();
        Vector2 low = button.localToStageCoordinates(new Vector2());
        Vector2 high = button.localToStageCoordinates(new Vector2(button.getWidth(), button.getHeight()));
        // Fails if any part of the button lies outside 0 to WIDTH by 0 to HEIGHT, since a player
        // could not reach it there.
        assertTrue(button.getText() + " lies from " + low + " to " + high,
                low.x >= 0 && low.y >= 0 && high.x <= BaseGameScreen.WIDTH && high.y <= BaseGameScreen.HEIGHT);
        // The midpoint of the two corners: corners (100, 40) and (180, 80) give (140, 60).
        Vector2 centre = low.add(high).scl(0.5f);
        // hit returns the touchable actor at that point, which can be a child such as the button's
        // label. Firing there lets the event bubble up to the button's listeners, as a real touch
        // would.
        Actor target = stage.hit(centre.x, centre.y, true);
        // touchDown comes before touchUp, because a click listener acts on an up that follows a
        // down.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(stage);
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            target.fire(event);
        }
    }

    @Test
    public void hudButtonsMoveThePlayerAndSpendTheBudget() throws Exception {
        onLoop(() -> {
            play(1, 0);
            game.progressStore.setActive(true);
            Body body = game.worldHost.player.mainBody;
            // Vertical speed before the jump; pressing JUMP must raise it.
            float rise = body.getLinearVelocity().y;
            click(button("JUMP"));
            assertTrue(body.getLinearVelocity().y > rise);
            // FIRE costs 2, so the budget falls from 2.5 to 0.5. At 0.5 a second shot is refused
            // and nothing is spent. The test also expects a budget of exactly 2 to stay untouched.
            game.progressStore.budget = 2.5f;
            click(button("FIRE"));
            assertEquals(0.5f, game.progressStore.budget, 1e-6f);
            click(button("FIRE"));
            assertEquals(0.5f, game.progressStore.budget, 1e-6f);
            game.progressStore.budget = 2f;
            click(button("FIRE"));
            assertEquals(2f, game.progressStore.budget, 0f);
            return null;
        });
    }

    @Test
    public void hudButtonStyleFollowsTheStageAndTheLevelBarTheDifficulty() throws Exception {
        onLoop(() -> {
            ProgressState progress = game.progressStore;
            GameHud hud = game.hudController.hud;
            // HARD with minStage 0 must give the stage-3 button drawable and a full level bar at
            // 100.
            progress.minStage = 0;
            progress.setDifficulty("HARD");
            game.refreshHud(game.world);
            assertSame(game.skin.getDrawable("buttLDCUS3"), hud.buttonStyle.up);
            assertEquals(100f, hud.levelBar.getValue(), 0f);
            // reset must restore minStage to 3 and bring back the plain button drawable.
            progress.reset();
            assertEquals(3, progress.minStage);
            assertSame(game.skin.getDrawable("buttLDCUS"), hud.buttonStyle.up);
            play(1, 1);
            // Damage taken inside a level switches the content background to the hit frame.
            progress.applyDamage(1f, true);
            assertSame(game.skin.getDrawable("hitFrame"), hud.contentGroup.getBackground());
            return null;
        });
    }

    @Test
    public void eachOtherHudButtonReachesTheGame() throws Exception {
        onLoop(() -> {
            play(1, 0);
            BodyInfo player = game.worldHost.player;
            Body body = player.mainBody;
            StageEngine stage = game.gameCore.stageEngine;
            // MENU's listener does nothing: the press only shows that it lies inside the stage.
            click(button("MENU"));
            // >> must give a positive x speed, and << must halve it, so 4 becomes 2.
            click(button(">>"));
            float speed = body.getLinearVelocity().x;
            assertTrue(speed > 0);
            click(button("<<"));
            assertEquals(speed / 2, body.getLinearVelocity().x, 1e-5f);
            boolean fixed = body.isFixedRotation();
            // ROT flips the body's fixed-rotation flag.
            click(button("ROT"));
            assertEquals(!fixed, body.isFixedRotation());
            // Once the player is not controlled, >> must leave the halved speed unchanged.
            player.setControlled(false);
            click(button(">>"));
            assertEquals(speed / 2, body.getLinearVelocity().x, 1e-5f);
            click(button("SWITCH"));
            assertTrue(player.isActive());
            // ITEM shows the item group and selects it; SOUND and TITLE each toggle, so two
            // presses restore the first state.
            click(button("ITEM"));
            assertTrue(stage.itemGroup.isVisible() && stage.selectedActors.contains(stage.itemGroup, true));
            click(button("SOUND"));
            assertFalse(game.audioController.enabled);
            click(button("SOUND"));
            assertTrue(game.audioController.enabled);
            click(button("TITLE"));
            assertTrue(game.hudController.hud.titleLabel.isVisible() && game.hudController.hud.titleLabel.hasParent());
            click(button("TITLE"));
            assertFalse(game.hudController.hud.titleLabel.hasParent());
            // RESTART pauses the game, shows the start group and overlay, and builds a new player.
            click(button("RESTART"));
            assertTrue(game.isPaused && stage.startGroup.isVisible() && stage.startOverlay.isVisible());
            assertTrue(player != game.worldHost.player);
            // RESUME unpauses and selects the menu button. RESET and LEVEL each build a new
            // player; RESET selects the result group, and LEVEL leaves the player active.
            click(button("RESUME"));
            assertFalse(game.isPaused);
            assertTrue(stage.selectedActors.contains(stage.menuButton, true));
            player = game.worldHost.player;
            click(button("RESET"));
            assertTrue(player != game.worldHost.player && stage.selectedActors.contains(stage.resultGroup, true));
            player = game.worldHost.player;
            click(button("LEVEL"));
            assertTrue(player != game.worldHost.player && game.worldHost.player.isActive());
            return null;
        });
    }

    @Test
    public void dialogsRunTheChosenAnswer() throws Exception {
        onLoop(() -> {
            game.progressStore.setDifficulty("EASY");
            game.showDifficultyDialog(false);
            // toggle changes the checked state, which scene2d reports as a change event to the
            // dialog; the HARD answer must set the difficulty.
            button(" HARD: SCORES X 5 ").toggle();
            assertEquals("HARD", game.progressStore.difficulty);
            int[] answers = new int[2];
            // NO must run only the second callback, and YES only the first, each once, giving
            // counts of 1 and 1.
            game.showConfirmDialog("sure?", () -> answers[0]++, () -> answers[1]++);
            button("NO").toggle();
            game.showConfirmDialog("sure?", () -> answers[0]++, () -> answers[1]++);
            button("YES").toggle();
            assertArrayEquals(new int[] {1, 1}, answers);
            // The rating prompt must put an OK button on the stage.
            new RatingPrompt(game).promptRating();
            assertNotNull(button("OK"));
            return null;
        });
    }

    @Test
    public void pickupEffectsPayOutWhenTheyArrive() throws Exception {
        onLoop(() -> {
            play(2, 1);
            ProgressState progress = game.progressStore;
            progress.setDifficulty("EASY");
            progress.budget = 50f;
            progress.maxBudget = 95f;
            Stage stage = game.gameCore.stageEngine.stage;
            // A burst moves to its icon in 0.5 s and pays out in the frame after.
            Runnable arrive = () -> {
                stage.act(0.6f);
                stage.act(0.1f);
            };
            game.playLevelEffect(game.worldHost.player.head, "0_ball", 5f);
            game.playLevelEffect(game.worldHost.player.head, "0_screw", 10f);
            game.playLevelEffect(game.worldHost.player.head, "unknown", 10f);
            // Nothing is paid when an effect spawns, so the budget stays at 50 until arrival.
            assertEquals(50f, progress.budget, 0f);
            arrive.run();
            // After arrival the three effects have added 7.5 in all (from 50 to 57.5), the maximum
            // has risen from 95 to 100, and the unknown id did not stop the run.
            assertEquals(57.5f, progress.budget, 1e-4f);
            assertEquals(100f, progress.maxBudget, 0f);
            progress.coinCount = 0;
            // 0_catKind pays in two arrivals: one coin first, then 3 more budget (57.5 becomes
            // 60.5).
            game.playLevelEffect(game.worldHost.player.head, "0_catKind", 2f);
            arrive.run();
            assertEquals(1, progress.coinCount);
            arrive.run();
            assertEquals(60.5f, progress.budget, 1e-4f);
            // astBonus with an amount of 0 still adds 7.5 over two arrivals (60.5 becomes 68).
            game.playLevelEffect(game.worldHost.player.head, "astBonus", 0f);
            arrive.run();
            arrive.run();
            assertEquals(68f, progress.budget, 1e-4f);
            return null;
        });
    }

    @Test
    public void effectTasksFinishTheLevelShowMenuTextAndAnimationAndBurstsRepeatAlongX() throws Exception {
        onLoop(() -> {
            play(1, 0);
            PickEffects effects = game.levelBuilder.pickEffects;
            // Each task is run directly. MarkDoneTask marks the world done, and ShowMenuTask shows
            // the hidden menu button again.
            new MarkDoneTask(effects).run();
            assertTrue(game.worldHost.done);
            game.hudController.setMenuVisible(false);
            new ShowMenuTask(effects).run();
            assertTrue(game.hudController.menuButton.isVisible());
            Group root = game.gameCore.stageEngine.stage.getRoot();
            new ShowTextTask(game.levelBuilder.pulseFactory, "GO").run();
            // ShowTextTask adds its label as the root's last child.
            assertEquals("GO", ((Label) root.getChildren().peek()).getText().toString());
            BodyActor head = game.worldHost.player.head;
            head.playAnimation("none");
            new PlayAnimTask(head).run();
            // PlayAnimTask sets the head's current animation back to anim1 after it was switched
            // away.
            assertSame(head.animations.get("anim1"), head.animation);
            // A burst at (10, 20) with step 40 and 2 repeats.
            game.spawnBurstEffect(new Vector2(10, 20), 40, 2);
            Actor burst = root.getChildren().peek();
            // Acts in 0.01 s steps until the top actor changes, capped at 100 steps (1 s), so the
            // loop ends even if no next burst appears.
            for (int i = 0; i < 100 && root.getChildren().peek() == burst; i++) {
                game.gameCore.stageEngine.stage.act(0.01f);
            }
            AnimActor next = (AnimActor) root.getChildren().peek();
            assertEquals("0_brThr", next.getName());
            // The next burst sits 40 further along x (10 + 40 = 50) at the same y, with no repeats
            // left.
            assertEquals(new Vector2(50, 20), new Vector2(next.getX(), next.getY()));
            assertEquals(0, next.remainingRepeats);
            return null;
        });
    }

    @Test
    public void creatureLimitsItsJointsShowsOneBlobOnItsHeadAndDiesWithIt() throws Exception {
        onLoop(() -> {
            game.gameApp.charSkin = 0;
            play(1, 0);
            BodyInfo player = game.worldHost.player;
            // With limits on, the hinJoint spans 20 to 55 degrees and the shnJoint's upper limit
            // is 305 degrees; turning limits off must clear the flag on every active joint.
            player.setLimitsEnabled(true);
            assertTrue(player.hinJoint.joint.isLimitEnabled());
            assertEquals(20f, player.hinJoint.joint.getLowerLimit() * MathUtils.radiansToDegrees, 1e-3f);
            assertEquals(55f, player.hinJoint.joint.getUpperLimit() * MathUtils.radiansToDegrees, 1e-3f);
            assertEquals(305f, player.shnJoint.joint.getUpperLimit() * MathUtils.radiansToDegrees, 1e-3f);
            player.setLimitsEnabled(false);
            for (BodyFactory.JointHolder joint : player.activeJoints) {
                assertFalse(joint.joint.isLimitEnabled());
            }
            // A second blob call must not add another, so the head keeps one child, named 0_heaB.
            game.spawnPlayerBlob(player.head);
            game.spawnPlayerBlob(player.head);
            assertEquals(1, player.head.getChildren().size);
            assertEquals("0_heaB", player.head.getChild(0).getName());
            assertTrue(player.bounds.contains(player.mainBody.getWorldCenter()));
            int bodies = game.worldHost.world.getBodyCount();
            // Health 0 is noticed on the next update: the creature dies and stops being active.
            player.head.setHealth(0);
            player.update(0.016f);
            assertTrue(player.isDead);
            assertFalse(player.isActive());
            game.worldHost.step(0.016f);
            // The following world step removes every body of the creature, so the count drops by
            // player.bodies.size.
            assertEquals(bodies - player.bodies.size, game.worldHost.world.getBodyCount());
            return null;
        });
    }

    /** The level's actor of that name. */
    static BodyActor actor(String name) {
        // Scans every body and returns the first whose user data is a BodyActor with that name, or
        // null when none matches.
        Array<Body> bodies = new Array<>();
        game.worldHost.world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() instanceof BodyActor && ((BodyActor) body.getUserData()).getName().equals(name)) {
                return (BodyActor) body.getUserData();
            }
        }
        return null;
    }

    @Test
    public void steeringPushesOneAxisAtATimeAndStopsAtTheTarget() throws Exception {
        onLoop(() -> {
            play(1, 0);
            BodyActor ball = actor("0_ball");
            Vector2 center = ball.body.getWorldCenter();
            ball.isSteering = true;
            // Target 3 m right and 3 m up, with gravity off so that only steering moves the ball.
            ball.targetPosition = new Vector2(center.x + 3, center.y + 3);
            ball.body.setLinearVelocity(0, 0);
            game.worldHost.world.setGravity(Vector2.Zero);
            ball.act(0.016f);
            game.worldHost.world.step(1 / 60f, 6, 2);
            // After one act and one world step, only x moves: steering pushes one axis at a time,
            // starting with x here.
            assertTrue(ball.body.getLinearVelocity().x > 0);
            assertEquals(0f, ball.body.getLinearVelocity().y, 1e-6f);
            // A target only 0.5 m away on each axis counts as reached, so act brings the ball to a
            // full stop.
            ball.targetPosition = new Vector2(ball.body.getWorldCenter()).add(0.5f, 0.5f);
            ball.act(0.016f);
            assertEquals(0f, ball.body.getLinearVelocity().len(), 0f);
            return null;
        });
    }

    @Test
    public void bodyActorPullsToItsAnchorOrbitsItsPartnerTimesOutAndDrainsAway() throws Exception {
        onLoop(() -> {
            play(1, 0);
            game.worldHost.world.setGravity(Vector2.Zero);
            BodyActor ball = actor("0_ball");
            Vector2 start = new Vector2(ball.body.getWorldCenter());
            ball.isMoving = ball.isAnchored = true;
            ball.targetPoint = new Vector2(start.x + 2, start.y);
            ball.anchorPoint = new Vector2(start.x + 2, start.y + 2);
            ball.returnSpeed = 3;
            ball.holdSpeed = 1;
            ball.angularSpeed = 2;
            // Heading for targetPoint 2 m to the right at returnSpeed 3 gives velocity (3, 0);
            // angularSpeed sets the spin to 2.
            ball.act(0.016f);
            assertEquals(new Vector2(3, 0), ball.body.getLinearVelocity());
            assertEquals(2f, ball.body.getAngularVelocity(), 0f);
            // At the target, the ball switches from returning to holding.
            ball.body.setTransform(ball.targetPoint, 0);
            ball.act(0.016f);
            assertTrue(ball.isHolding && !ball.isReturning);
            // While holding, it moves towards anchorPoint, 2 m above, at holdSpeed 1.
            ball.act(0.016f);
            assertEquals(1f, ball.body.getLinearVelocity().y, 1e-5f);
            // At the anchor, it switches back to returning.
            ball.body.setTransform(ball.anchorPoint, 0);
            ball.act(0.016f);
            assertTrue(ball.isReturning && !ball.isHolding);

            BodyActor box = actor("0_astObstacleSec");
            Vector2 partner = box.body.getWorldCenter();
            // Linked to the box with maxForce 4 and leadDistance 3. Placed 5 m left of the
            // partner, the ball gets (0.04, -1); placed 1 m left, it gets (-1, -1).
            ball.isLinked = true;
            ball.partner = box;
            ball.maxForce = 4;
            ball.leadDistance = 3;
            ball.body.setTransform(partner.x - 5, partner.y, 0);
            ball.act(0.016f);
            assertEquals(0.04f, ball.body.getLinearVelocity().x, 1e-5f);
            assertEquals(-1f, ball.body.getLinearVelocity().y, 1e-5f);
            ball.body.setTransform(partner.x - 1, partner.y, 0);
            ball.act(0.016f);
            assertEquals(-1f, ball.body.getLinearVelocity().x, 1e-5f);
            assertEquals(-1f, ball.body.getLinearVelocity().y, 1e-5f);
            ball.isMoving = false;

            ball.isTimed = true;
            // With duration 0.03, one 0.016 s act leaves the timer running. The second brings
            // elapsed time to 0.032, which ends it and resets elapsed time to 0.
            ball.duration = 0.03f;
            ball.act(0.016f);
            assertTrue(ball.isTimed);
            ball.act(0.016f);
            assertFalse(ball.isTimed);
            assertEquals(0f, ball.elapsedTime, 0f);

            int bodies = game.worldHost.world.getBodyCount();
            ball.act(0.016f);
            // Health reads 300 here. After it is set to 0.01, alternating steps and acts remove
            // the body from the world and the actor from the stage, leaving one body fewer.
            assertEquals(300f, ball.health, 0f);
            ball.setHealth(0.01f);
            game.worldHost.step(0.016f);
            ball.act(0.016f);
            game.worldHost.step(0.016f);
            assertNull(ball.body);
            assertNull(ball.getStage());
            assertEquals(bodies - 1, game.worldHost.world.getBodyCount());
            return null;
        });
    }

    @Test
    public void jointAssemblyJoinsTwoActorsEndToEndWithinThirtyDegrees() throws Exception {
        onLoop(() -> {
            play(1, 0);
            BodyActor ball = actor("0_ball");
            BodyActor box = actor("0_astObstacleSec");
            // The joint must anchor at the ball's right edge (width/2, 0) and the box's left edge
            // (-width/2, 0), with limits of -30 to 30 degrees.
            RevoluteJoint joint = new JointAssembly(game.worldHost).createJoint(ball.spec, box.spec).joint;
            assertSame(ball.body, joint.getBodyA());
            assertSame(box.body, joint.getBodyB());
            assertEquals(new Vector2(ball.spec.width / 2, 0), joint.getLocalAnchorA());
            assertEquals(new Vector2(-box.spec.width / 2, 0), joint.getLocalAnchorB());
            assertEquals(-30f, joint.getLowerLimit() * MathUtils.radiansToDegrees, 1e-3f);
            assertEquals(30f, joint.getUpperLimit() * MathUtils.radiansToDegrees, 1e-3f);
            return null;
        });
    }

    @Test
    public void itemChainBringsTheFrontItemToTheCentreFeedsTheNextAndFinishes() throws Exception {
        onLoop(() -> {
            play(1, 0);
            AnimActor[] made = new AnimActor[4];
            Array<AnimActor> items = new Array<>();
            for (int i = 0; i < made.length; i++) {
                made[i] = new AnimActor("item" + i);
                made[i].setSize(40, 40);
                items.add(made[i]);
            }
            // Marked busy before the chain starts; the chain must clear the flag once it finishes.
            game.screenController.chainBusy = true;
            ChainActor chain = new ChainActor(items, game, 3, 1f);
            // slideStep is 1 both for this four-item chain and for a two-item ItemChain.
            assertEquals(1f, chain.slideStep, 0f);
            assertEquals(1f, new ItemChain(Array.with(new AnimActor("a"), new AnimActor("b")), game, 3, 1f).slideStep, 0f);
            // The last item becomes active, and the others are shown in reverse order.
            assertSame(made[3], chain.activeItem);
            assertEquals(Array.with(made[2], made[1], made[0]), chain.visibleItems);
            // The front visible item is scaled twice: 40 × 0.86 × 0.93 ≈ 31.99.
            assertEquals(40 * 0.86f * 0.93f, made[0].getWidth(), 1e-3f);
            // The chain's own list holds two entries, the first named plug.
            assertEquals(2, chain.items.size);
            assertEquals("plug", chain.items.first().getName());
            Stage stage = game.gameCore.stageEngine.stage;
            stage.act(1f);
            // After 1 s, the active 40 by 40 item is centred on the 800 by 480 stage: (400 − 20,
            // 240 − 20) = (380, 220).
            assertEquals(new Vector2(380, 220), new Vector2(made[3].getX(), made[3].getY()));
            stage.act(0.01f);
            stage.act(0.01f);
            stage.act(1f);
            stage.act(0.01f);
            assertFalse(game.screenController.chainBusy);
            // Five more seconds of acting must take every item off the stage.
            for (int i = 0; i < 10; i++) {
                stage.act(0.5f);
            }
            for (AnimActor item : made) {
                assertNull(item.getStage());
            }
            return null;
        });
    }

    @Test
    public void worldSelectionNeedsAnUnlockedLevelAndSetsTheRank() throws Exception {
        onLoop(() -> {
            play(1, 1);
            // With no progress for world 003, selectWorld(3) is refused, the world stays at 1, and
            // rank 5 goes with world 1.
            game.progressStore.levelProgress.remove("003");
            game.selectWorld(3);
            assertEquals(1, game.world);
            assertEquals(5, game.getRank());
            // Once 003 has level 001, selection succeeds and is saved, and the rank becomes 4;
            // world 5 gives rank 2.
            game.progressStore.levelProgress.put("003", Array.with("001"));
            game.selectWorld(3);
            assertEquals(3, game.world);
            assertEquals(3, game.savedWorld);
            assertEquals(4, game.getRank());
            game.world = 5;
            assertEquals(2, game.getRank());
            return null;
        });
    }
}
