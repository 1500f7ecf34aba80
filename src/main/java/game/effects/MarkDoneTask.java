/*
 * Runnable that, when run, sets the done flag on the world host of the owner's game screen.
 */
package game.effects;

public class MarkDoneTask implements Runnable {
	public final PickEffects owner;

	@Override
	public void run() {
		owner.game.worldHost.done = true;
	}

	public MarkDoneTask(PickEffects pickUpEffects) {
		this.owner = pickUpEffects;
	}
}
