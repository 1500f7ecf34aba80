package game.ui;

import com.johannstolz.astronaut.AndroidLauncher;

import java.util.Objects;

public class CrashTestListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public CrashTestListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y, 
			int pointer, int button) {
		// The cast throws ClassCastException first if settings is another type; otherwise the
		// RuntimeException always follows.
		Objects.requireNonNull((AndroidLauncher)screen.game.settings);
		throw new RuntimeException("Test Crash");
	}
	
}
