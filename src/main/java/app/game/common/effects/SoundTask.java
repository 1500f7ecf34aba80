/*
 * A Runnable that plays the named sound through the owner game's stage state, for places that
 * expect a task.
 */
package app.game.common.effects;

import game.effects.PulseFactory;

/** Plays a common sound when run. */
public class SoundTask implements Runnable {
	public final PulseFactory owner;
	public final String sound;

	public SoundTask(PulseFactory owner, String sound) {
		this.owner = owner;
		this.sound = sound;
	}

	@Override
	public void run() {
		// Centre pan and full volume, before the saved sound volume is applied.
		owner.game.stageState.play(sound, 0f, 1f);
	}
}
