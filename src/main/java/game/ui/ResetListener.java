package game.ui;

public class ResetListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public ResetListener(GameHud gameHud) {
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
		// Audio stops before the HUD controller resets, and the result group is selected last.
		screen.game.audioController.stop();

		screen.game.hudController.reset();
		screen.game.selectActor(screen.resultGroup);
	}
}
