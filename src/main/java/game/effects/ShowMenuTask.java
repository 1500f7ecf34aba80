/*
 * Runnable that makes the menu of the world host's HUD visible when run.
 */
package game.effects;

public class ShowMenuTask implements Runnable {
	public final PickEffects owner;

	@Override
	public void run() {
		owner.game.worldHost.hud.setMenuVisible(true);
	}

	public ShowMenuTask(PickEffects pickUpEffects) {
		this.owner = pickUpEffects;
	}
}
