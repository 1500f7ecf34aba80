package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class JumpListener extends ClickListener {
	
	public final GameHud hud;

	public JumpListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// An inactive player does not jump, but touchDown still returns true either way.
		if (hud.player.isActive() ) {
			hud.player.jump();
		}
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
	}
	
}
