package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ResetListener extends ClickListener {
	
	public final GameHud screen;

	public ResetListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, 
			int pointer, int button) {
		// Audio stops before the HUD controller resets, and the result group is selected last.
		screen.game.audioController.stop();

		screen.game.hudController.reset();
		screen.game.selectActor(screen.resultGroup);
	}
}
