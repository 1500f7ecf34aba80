package game.ui;

public class ItemUseListener extends d.b.a.x.a.g_2 {
	
	public final GameHud screen;

	public ItemUseListener(GameHud gameHud) {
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
		// Selects the stage engine's item group, not a group held by the HUD.
		screen.game.selectActor(screen.game.gameCore.stageEngine.itemGroup);
	}
	
}
