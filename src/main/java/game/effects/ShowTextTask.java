/*
 * Runnable that passes its stored string to the game screen's stage state to show as text.
 */
package game.effects;

public class ShowTextTask implements Runnable {
	public final PulseFactory owner;
	public final String s;

	@Override
	public void run() {
		owner.game.stageState.showText(s);
	}

	public ShowTextTask(PulseFactory pulseFactory, String s) {
		this.owner = pulseFactory;
		this.s = s;
	}
}
