package app.game.core.entity.anim;

import app.game.actor.BodyInfo;

/** Follows the creature's motion each frame: its velocity, and the head turned to where it moves. */
public class CreatureAnimA {
	public final BodyInfo creature;

	public CreatureAnimA(BodyInfo creature) {
		this.creature = creature;
	}

	public void update(float delta) {
		creature.velocity.set(creature.mainBody.getLinearVelocity());
		float facing = creature.isReversed() ? -1f : 1f;
		creature.head.setScaleX(Math.abs(creature.head.getScaleX()) * facing);
	}
}
