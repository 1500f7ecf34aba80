package game.ui;

public class ResumeListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public ResumeListener(GameHud gameHud) {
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
		// All resume work is in the game screen; this only supplies the reference.
		screen.game.resumeGame();
	}
	
}
