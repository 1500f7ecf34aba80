package app.game.level;

import static org.junit.Assert.assertEquals;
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
import com.game.core.assets.AssetLoader;

import app.creature.variant.CreatureVariantA;
import app.creature.variant.CreatureVariantB;

import game.services.NullGameServices;

/** The desktop branch of the game, run by libGDX's headless backend as its game loop. */
public class DesktopGameTest {
    static GameScreen game;
    static String firstLabel;
    static boolean firstPlayerControlled;

    @BeforeClass
    public static void startGame() throws Exception {
        Gdx.gl = Gdx.gl20 = FakeGl.create();
        game = new GameScreen(new AssetLoader(), null, new NullGameServices(), null, true);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 60;
        new HeadlessApplication(game, config);
        long frame = onLoop(() -> Gdx.graphics.getFrameId());
        while (onLoop(() -> Gdx.graphics.getFrameId()) < frame + 3) {
            Thread.sleep(20);
        }
        firstLabel = onLoop(() -> game.levelLabel);
        firstPlayerControlled = onLoop(() -> game.worldHost.player != null && game.worldHost.world.getBodyCount() > 0);
    }

    /** Runs a step on the game loop's thread between two frames and hands back its result. */
    static <T> T onLoop(Supplier<T> step) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(step.get());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void gameLoopStartsTheTrainingLevelWithAControlledCreature() throws Exception {
        assertTrue(game.isInitialized);
        assertSame(game.audioController, game.getScreen());
        assertEquals("TRAINING LEVEL", firstLabel);
        assertTrue(firstPlayerControlled);
    }

    @Test
    public void eachWorldLoadsItsLevelAndResetRebuildsIt() throws Exception {
        for (int world = 1; world <= 5; world++) {
            final int w = world;
            String label = onLoop(() -> {
                game.world = w;
                game.level = 1;
                game.initPhysicsWorld();
                return game.levelLabel;
            });
            assertEquals("world: " + w + "        level: 1", label);
            assertEquals("00" + w + "001", game.levelSession.levelKey);
            int bodies = onLoop(() -> game.worldHost.world.getBodyCount());
            assertTrue(bodies > 0);
            assertEquals(bodies, (int) onLoop(() -> {
                game.resetLevel();
                return game.worldHost.world.getBodyCount();
            }));
        }
    }

    @Test
    public void progressSurvivesASaveAndABrokenSaveStartsAnew() throws Exception {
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
            game.gameApp.charSkin = 1;
            game.initPhysicsWorld();
            return game.worldHost.player;
        }) instanceof CreatureVariantB);
        assertTrue(onLoop(() -> {
            game.gameApp.charSkin = 0;
            game.initPhysicsWorld();
            return game.worldHost.player;
        }) instanceof CreatureVariantA);
    }
}
