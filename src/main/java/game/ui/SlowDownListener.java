/*
 * Press handler that calls slowDown(1f) on the HUD's player as soon as a press starts, only while
 * the player is active; it returns true either way.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Overrides only touchDown; touchUp keeps what ClickListener provides.
 */
public class SlowDownListener extends ClickListener {
	
	public final GameHud hud;

	public SlowDownListener(GameHud gameHud) {
		hud = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (hud.player.isActive() ) {
			hud.player.slowDown(1f);
		}
		return true;
	}
}
