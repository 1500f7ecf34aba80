package app.game.core.entity.actor;

import app.game.actor.ActorSpec;
import app.game.actor.BodyActor;

/** A creature part whose size in metres follows the spec it is bound to. */
public class CompositeActor extends BodyActor {
	public float width;
	public float height;

	@Override
	public void attachSpec(ActorSpec spec) {
		super.attachSpec(spec);
		width = spec.width;
		height = spec.height;
	}
}
