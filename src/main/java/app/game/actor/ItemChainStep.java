/*
 * Runnable that, when run, starts buildRow on whatever the chain's activeItem is at that moment.
 */
package app.game.actor;

public class ItemChainStep implements Runnable {
	public final ItemChain chain;
	public ItemChainStep(ItemChain chain) {
		this.chain = chain;
	}

	@Override
	public void run() {
		final AnimActor activeItem = this.chain.activeItem;
		activeItem.addAction(chain.buildRow(activeItem));
	}
}
