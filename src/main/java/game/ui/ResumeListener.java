/*
 * Click handler whose release calls resumeGame on the HUD's game screen; touchDown returns true on
 * every press so that ClickListener goes on to deliver touchUp.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ResumeListener extends ClickListener {
	
	public final GameHud hud;

	public ResumeListener(GameHud gameHud) {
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
		hud.game.resumeGame();
	}
	
}
