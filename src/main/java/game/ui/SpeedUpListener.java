package game.ui;

public class SpeedUpListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public SpeedUpListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		// Acts in i rather than k, and only while the player is active.
		if (screen.player.isActive() ) {
			screen.player.speedUp(1f);
		}
		return true;	
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y, 
			int pointer, int button) {
	}
}
