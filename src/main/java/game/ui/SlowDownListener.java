package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Overrides only touchDown; touchUp keeps what ClickListener provides.
 */
public class SlowDownListener extends ClickListener {
	
	public final GameHud screen;

	public SlowDownListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.player.isActive() ) {
			screen.player.slowDown(1f);
		}
		return true;
	}
}
