package game.ui;

public class FireListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public FireListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		// Fires from i while active; k is empty, so nothing more happens afterwards.
		if (screen.player.isActive() ) {
			screen.player.fire();
		}
		return true;
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y, 
			int pointer, int button) {	
	}
	
}
