/*
 * Runnable that calls the chain's fireTopTriggers, so a scene2d action can start the next shift.
 */
package app.game.actor;

public class ChainUpdater implements Runnable {

	private final ChainActor owner;
	// -------------------------------------------------------------------------
	public ChainUpdater(ChainActor chainActor) {
		owner = chainActor;
	}
	@Override
	public void run() {
		owner.fireTopTriggers();
	}
}
