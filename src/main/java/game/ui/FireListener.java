package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FireListener extends ClickListener {
	
	public final GameHud hud;

	public FireListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Fires from touchDown while active; touchUp is empty, so nothing more happens afterwards.
		if (hud.player.isActive() ) {
			hud.player.fire();
		}
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {	
	}
	
}
