/*
 * Runnable that ends the chain: it sends each visible item to its slot and then removes it from
 * the stage, and clears the screen controller's chainBusy flag.
 */
package app.game.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ChainFinisher implements Runnable {

	private final ChainActor owner;
	// -------------------------------------------------------------------------
	public ChainFinisher(ChainActor owner) {
		this.owner = owner;
	}
	// -------------------------------------------------------------------------
	@Override
	public void run() {
		// With no visible items it returns before chainBusy is cleared.
		if (owner.visibleItems.size == 0) {
			return;
		}
		
		for (int i = 0; i < owner.visibleItems.size; i++) {
			AnimActor item = owner.visibleItems.get(i);
			
			item.addAction(Actions.sequence(
					owner.makeSlot(item, i), Actions.removeActor()));
			
		}
		owner.game.screenController.chainBusy = false;
	}
}
