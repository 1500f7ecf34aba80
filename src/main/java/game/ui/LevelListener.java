/*
 * Click handler whose release calls resetLevel on the HUD's game screen; touchDown returns true
 * for each press so that ClickListener then delivers touchUp.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LevelListener extends ClickListener {
	
	public final GameHud hud;

	public LevelListener(GameHud gameHud) {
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
		hud.game.resetLevel();
	}
	
}
