/*
 * Click handler that inverts the game's audioController.enabled flag on every release, so
 * successive clicks alternate it between true and false; touchDown returns true so the release
 * arrives.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FlagToggleListener extends ClickListener {
	
	public final GameHud hud;

	public FlagToggleListener(GameHud gameHud) {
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
		hud.game.audioController.enabled = !hud.game.audioController.enabled;
	}
	
}
