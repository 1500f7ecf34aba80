package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class JumpListener extends ClickListener {
	
	public final GameHud screen;

	public JumpListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// An inactive player does not jump, but touchDown still returns true either way.
		if (screen.player.isActive() ) {
			screen.player.jump();
		}
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
	}
	
}
