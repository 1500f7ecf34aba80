package game.ui;

public class LevelListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public LevelListener(GameHud gameHud) {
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
		// Resets through the game directly; GameHud.restartLevel is a separate path used
		// elsewhere.
		screen.game.resetLevel();
	}
	
}
