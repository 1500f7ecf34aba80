package app.game.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import app.world.GameWorld;

/** A body made by BodyFactory, with its main fixture and its size in metres. */
public class ActorSpec {
	public final BodyDef bodyDef;
	public final FixtureDef fixtureDef;
	public final Fixture fixture;
	public final Body body;
	public final float width;
	public final float height;
	public final GameWorld world;
	public final String name;
	public final FixtureInfo fixtureInfo = new FixtureInfo();

	public ActorSpec(BodyDef bodyDef, FixtureDef fixtureDef, Fixture fixture, Body body, float width, float height,
			GameWorld world, String name) {
		this.bodyDef = bodyDef;
		this.fixtureDef = fixtureDef;
		this.fixture = fixture;
		this.body = body;
		this.width = width;
		this.height = height;
		this.world = world;
		this.name = name;
	}

	/** Puts another set of material values on the main fixture. */
	public class FixtureInfo {
		public void apply(FixtureDef data) {
			fixture.setDensity(data.density);
			fixture.setFriction(data.friction);
			fixture.setRestitution(data.restitution);
			body.resetMassData();
		}
	}
}
