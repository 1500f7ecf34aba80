package game.ui;

public class PlayerSwitchListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public PlayerSwitchListener(GameHud gameHud) {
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
		// Always passes true, so repeated presses leave the player controlled, never released.
		screen.player.setControlled(true);
	}
}
