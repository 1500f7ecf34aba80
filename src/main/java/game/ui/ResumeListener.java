package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ResumeListener extends ClickListener {
	
	public final GameHud screen;

	public ResumeListener(GameHud gameHud) {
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
		// All resume work is in the game screen; this only supplies the reference.
		screen.game.resumeGame();
	}
	
}
