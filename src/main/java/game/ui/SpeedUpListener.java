package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SpeedUpListener extends ClickListener {
	
	public final GameHud screen;

	public SpeedUpListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Acts in touchDown rather than touchUp, and only while the player is active.
		if (screen.player.isActive() ) {
			screen.player.speedUp(1f);
		}
		return true;	
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
	}
}
