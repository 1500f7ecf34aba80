package game.ui;

public class JumpListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public JumpListener(GameHud gameHud) {
		screen = gameHud;
	}

	@Override
	public boolean i(d.b.a.x.a.f_2 event, float x, float y,
			int pointer, int button) {
		// An inactive player does not jump, but i still returns true either way.
		if (screen.player.isActive() ) {
			screen.player.jump();
		}
		return true;
	}

	@Override
	public void k(d.b.a.x.a.f_2 event, float x, float y, 
			int pointer, int button) {
	}
	
}
