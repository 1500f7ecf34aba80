/*
 * Click handler whose release stops the game's audio, resets the HUD controller and then selects
 * the HUD's result group on the game screen, in that order; touchDown claims each press.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ResetListener extends ClickListener {
	
	public final GameHud hud;

	public ResetListener(GameHud gameHud) {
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
		hud.game.audioController.stop();

		hud.game.hudController.reset();
		hud.game.selectActor(hud.resultGroup);
	}
}
