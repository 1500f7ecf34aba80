/*
 * Starts the game on the desktop. main builds an LWJGL3 configuration with a title and an 800 by
 * 480 window, then opens the application with a GameScreen. That screen gets a fresh asset loader,
 * this launcher as its session, no-op services and no rating listener.
 */
package app.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.core.assets.AssetLoader;

import app.game.level.GameScreen;
import app.game.level.GameSession;
import game.services.NullGameServices;

/** The desktop start: the game's isDesktop branch in an 800 by 480 LWJGL3 window. */
public class DesktopLauncher implements GameSession {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Astronaut");
		config.setWindowedMode(800, 480);
		// The final true is the isDesktop flag, and the Lwjgl3Application constructor runs the
		// game loop until the window closes.
		new Lwjgl3Application(new GameScreen(new AssetLoader(), new DesktopLauncher(), new NullGameServices(), null, true), config);
	}
}
