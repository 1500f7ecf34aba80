package game.ui;

import com.badlogic.gdx.physics.box2d.Body;

public class FixedRotationListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public FixedRotationListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		// Only an active player's body changes; the native setter gets body.a and the inverted
		// flag, so presses alternate.
		if (screen.player.isActive() ) {
			// Flip the body's fixed-rotation flag
			Body body = screen.player.body;
			boolean fixedRotation = !body.h();
			body.jniSetFixedRotation(body.a, fixedRotation);
		}
		return true;
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y, 
			int pointer, int button) {
	}
	
}
