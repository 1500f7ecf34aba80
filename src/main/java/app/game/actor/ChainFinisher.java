package app.game.actor;

public class ChainFinisher implements Runnable {

	private final ChainActor owner;
	// -------------------------------------------------------------------------
	public ChainFinisher(ChainActor owner) {
		this.owner = owner;
	}
	// -------------------------------------------------------------------------
	@Override
	public void run() {
		if (owner.visibleItems.size == 0) {
			return;
		}
		
		for (int i = 0; i < owner.visibleItems.size; i++) {
			AnimActor item = owner.visibleItems.get(i);
			
			item.addAction(d.b.a.d_2.t(
					owner.makeSlot(item, i), d.b.a.d_2.q()));
			
		}
		// If no items are visible, the early return skips this line and chainBusy keeps its old
		// value.
		owner.gameStage.level.controller.chainBusy = false;
	}
}
