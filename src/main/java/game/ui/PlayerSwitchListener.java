/*
 * Click handler that, on release, calls setControlled(true) on the HUD's player; repeated clicks
 * set the same value, and touchDown returns true so the release reaches touchUp.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PlayerSwitchListener extends ClickListener {
	
	public final GameHud hud;

	public PlayerSwitchListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		hud.player.setControlled(true);
	}
}
