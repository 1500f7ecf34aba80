package com.game.core.entity.actor;

import com.badlogic.gdx.physics.box2d.Fixture;

import app.game.actor.BodyActor;
import app.world.GameWorld;

/** A body actor that can stick to what it touches: its fixtures get no bounce and high friction. */
public class StickyActor extends BodyActor {
	public boolean sticky;

	public StickyActor(GameWorld context, boolean sticky) {
		super(context);
		this.sticky = sticky;
	}

	@Override
	public void attachSpec(app.game.actor.ActorSpec spec) {
		super.attachSpec(spec);
		if (sticky) {
			for (Fixture fixture : body.getFixtureList()) {
				fixture.setRestitution(0f);
				fixture.setFriction(10f);
			}
		}
	}
}
