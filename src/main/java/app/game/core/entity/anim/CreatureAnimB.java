package app.game.core.entity.anim;

import app.game.actor.BodyInfo;

/** Like CreatureAnimA, but the head faces the way the body moves. */
public class CreatureAnimB extends CreatureAnimA {
	public CreatureAnimB(BodyInfo creature) {
		super(creature);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (creature.velocity.x != 0) creature.head.setScaleX(Math.abs(creature.head.getScaleX()) * Math.signum(creature.velocity.x));
	}
}
