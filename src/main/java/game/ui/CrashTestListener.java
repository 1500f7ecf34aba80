/*
 * Click handler whose release always ends in an exception: the HUD game's settings are cast to
 * AndroidLauncher and required non-null, then a RuntimeException is thrown.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.johannstolz.astronaut.AndroidLauncher;

import java.util.Objects;

public class CrashTestListener extends ClickListener {
	
	public final GameHud hud;

	public CrashTestListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Returning true claims the press, so ClickListener goes on to deliver touchUp.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
		// A settings object of another type throws ClassCastException and null throws
		// NullPointerException, either before the RuntimeException below.
		Objects.requireNonNull((AndroidLauncher)hud.game.settings);
		throw new RuntimeException("Test Crash");
	}
	
}
