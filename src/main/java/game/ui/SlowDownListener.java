package game.ui;

/**
 * Overrides only i; k keeps whatever g_2 provides.
 */
public class SlowDownListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public SlowDownListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		if (screen.player.isActive() ) {
			screen.player.slowDown(1f);
		}
		return true;
	}
}
