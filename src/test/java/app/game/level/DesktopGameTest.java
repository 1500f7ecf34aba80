package app.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import game.services.NullGameServices;

/** The desktop branch of the game, run by libGDX's headless backend as its game loop. */
public class DesktopGameTest {
    static GameScreen game;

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
        assertEquals("TRAINING LEVEL", game.levelLabel);
        assertNotNull(game.worldHost.player);
        assertTrue(game.worldHost.world.getBodyCount() > 0);
    }
}
