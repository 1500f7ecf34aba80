/*
 * Checks that settings saved through GameScreen are loaded again by a new GameApp, inside a
 * headless libgdx application that provides the preferences store.
 */
package app.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

public class SettingsTest {

    @Test
    public void savedSettingsAreReadAtTheNextStart() {
        // Building the headless application sets up Gdx.app, which the preferences reads and
        // writes below depend on.
        new HeadlessApplication(new ApplicationAdapter() {
        });
        GameScreen game = new GameScreen(null, null, null, null, true);
        game.gameApp = new GameApp();
        game.gameApp.soundVolume = 0.25f;
        game.gameApp.musicVolume = 0.5f;
        game.gameApp.charSkin = 1;
        game.gameApp.showFpsCounter = true;
        game.saveSettings();
        GameApp next = new GameApp();
        try {
            assertEquals(0.25f, next.soundVolume, 0f);
            assertEquals(0.5f, next.musicVolume, 0f);
            assertEquals(1, next.charSkin);
            assertTrue(next.showFpsCounter);
        } finally {
            // Clearing and flushing the stored preferences keeps these values from carrying into
            // later runs.
            next.preferences.clear();
            next.preferences.flush();
        }
    }
}
