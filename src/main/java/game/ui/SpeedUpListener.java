package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SpeedUpListener extends ClickListener {
	
	public final GameHud hud;

	public SpeedUpListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Acts in touchDown rather than touchUp, and only while the player is active.
		if (hud.player.isActive() ) {
			hud.player.speedUp(1f);
		}
		return true;	
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
	}
}
