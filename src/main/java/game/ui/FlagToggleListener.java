package game.ui;

/**
 * Each listener below keeps the GameHud it was built with and acts through it.
 */
public class FlagToggleListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public FlagToggleListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		// Each call inverts the audio flag, so two calls restore the first state.
		screen.game.audioController.enabled = !screen.game.audioController.enabled;
	}
	
}
