package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.physics.box2d.Body;

public class FixedRotationListener extends ClickListener {
	
	public final GameHud hud;

	public FixedRotationListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Only an active player's body changes; the setter gets the inverted
		// flag, so presses alternate.
		if (hud.player.isActive() ) {
			// Flip the body's fixed-rotation flag
			Body body = hud.player.body;
			boolean fixedRotation = !body.isFixedRotation();
			body.setFixedRotation(fixedRotation);
		}
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
	}
	
}
