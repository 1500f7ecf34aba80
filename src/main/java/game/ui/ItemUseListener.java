/*
 * Click handler that, on release, passes the stage engine's itemGroup to the game screen's
 * selectActor; touchDown returns true on every press so the release is delivered.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ItemUseListener extends ClickListener {
	
	public final GameHud hud;

	public ItemUseListener(GameHud gameHud) {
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
		hud.game.selectActor(hud.game.gameCore.stageEngine.itemGroup);
	}
	
}
