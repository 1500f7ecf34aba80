/*
 * Reads the saved sound and music volumes, character skin and FPS flag from the "settings"
 * preferences, with 1, 1, 0 and false when a key is missing, and keeps the instance in a static
 * field.
 */
package app.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The saved settings, read from Preferences at start; BaseGameScreen.saveSettings writes them. */
public class GameApp {
    public static GameApp instance;
    public final Preferences preferences;
    public float soundVolume;
    public float musicVolume;
    public int charSkin;
    public boolean showFpsCounter;

    public GameApp() {
        preferences = Gdx.app.getPreferences("settings");
        soundVolume = preferences.getFloat("volSound", 1f);
        musicVolume = preferences.getFloat("volMusic", 1f);
        charSkin = preferences.getInteger("charSkin", 0);
        showFpsCounter = preferences.getBoolean("showFpsCounter", false);
        // Each construction replaces instance, so the newest GameApp is the one the rest of the
        // code reaches.
        instance = this;
    }
}
