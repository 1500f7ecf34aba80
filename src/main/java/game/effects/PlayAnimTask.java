/*
 * Runnable that plays the "anim1" animation on its stored body actor when run.
 */
package game.effects;

import app.game.actor.BodyActor;

public final class PlayAnimTask implements Runnable {
	public final BodyActor actor;

	public PlayAnimTask(BodyActor actor) {
		this.actor = actor;
	}

	@Override
	public void run() {
		actor.playAnimation("anim1");
	}
}
