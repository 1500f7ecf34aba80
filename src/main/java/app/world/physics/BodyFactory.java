/*
 * Builds Box2D bodies in the level's world, each with one box or circle fixture, and wraps each
 * one in an ActorSpec that also holds its full width and height. Every public box and circle
 * method ends in create. That method makes the body at the given point, adds one fixture from the
 * shape and the material values, and applies the collision filter when there is one. Polygon
 * shapes come from a pool and go back to it once the fixture exists, while circle shapes are made
 * and disposed on each call. Joints go to the shared JointFactory and come back as JointHolder.
 */
package app.world.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Pool;

import app.game.actor.ActorSpec;
import app.world.GameWorld;
import com.game.core.data.factory.ActorConstants;

/** Creates Box2D bodies with one fixture in the level's world; sizes are full widths in metres. */
public class BodyFactory {
	/**
	 * The GameWorld whose world receives every body; it is also passed on to each ActorSpec.
	 */
	public final GameWorld physics;
	/**
	 * Reuses polygon shapes across calls; setAsBox rewrites a shape's vertices each time, so a
	 * reused shape needs no reset.
	 */
	public final Pool<PolygonShape> polygonShapes = new Pool<PolygonShape>() {
		@Override
		protected PolygonShape newObject() {
			return new PolygonShape();
		}
	};

	public BodyFactory(GameWorld physics) {
		this.physics = physics;
	}

	public ActorSpec createBox(float x, float y, float width, float height, BodyType type, Filter filter) {
		// Default material: density 1, friction 0.5, restitution 0.1.
		return createBox(x, y, width, height, type, filter, 1f, 0.5f, 0.1f);
	}

	/** A square box of side size. */
	public ActorSpec createBox(float x, float y, float size, BodyType type, Filter filter, float density,
			float friction, float restitution) {
		return createBox(x, y, size, size, type, filter, density, friction, restitution);
	}

	public ActorSpec createBox(float x, float y, float width, float height, BodyType type, Filter filter,
			float density, float friction, float restitution) {
		PolygonShape shape = polygonShapes.obtain();
		// Box2D takes half extents, so width 2 and height 1 give setAsBox(1, 0.5), a box from -1
		// to 1 by -0.5 to 0.5 around the body's position.
		shape.setAsBox(width / 2f, height / 2f);
		ActorSpec spec = create(x, y, width, height, type, filter, shape, density, friction, restitution, "box");
		// Freed only after the fixture exists, because Box2D copies the shape into the fixture;
		// the pool can then hand the same shape to the next box.
		polygonShapes.free(shape);
		return spec;
	}

	public ActorSpec createFixedBox(float x, float y, float width, float height, BodyType type, Filter filter,
			float friction) {
		// Restitution 0, so the box does not bounce; density stays at 1.
		return createBox(x, y, width, height, type, filter, 1f, friction, 0f);
	}

	/** A circle of the given diameter. */
	public ActorSpec createCircle(float x, float y, float diameter, float density, BodyType type, Filter filter) {
		// Density comes before type in this signature; the call forwards it along with friction
		// 0.5 and restitution 0.1.
		return createCircle(x, y, diameter, type, filter, density, 0.5f, 0.1f);
	}

	public ActorSpec createCircle(float x, float y, float diameter, BodyType type, Filter filter, float density,
			float friction, float restitution) {
		CircleShape shape = new CircleShape();
		shape.setRadius(diameter / 2f);
		ActorSpec spec = create(x, y, diameter, diameter, type, filter, shape, density, friction, restitution,
				"circle");
		// The shape holds native memory, and the fixture keeps its own copy, so disposing it here
		// leaves the body intact.
		shape.dispose();
		return spec;
	}

	public JointHolder createJoint(Body bodyA, Body bodyB, Vector2 anchorA, Vector2 anchorB, boolean collide,
			float referenceAngle, float lower, float upper, float maxTorque, float motorSpeed) {
		return ActorConstants.JOINTS.createJoint(bodyA, bodyB, anchorA, anchorB, collide, referenceAngle, lower,
				upper, maxTorque, motorSpeed);
	}

	/**
	 * x and y place the body's origin in world units, and width and height go to the spec
	 * unchanged. A null filter leaves the fixture with Box2D's default filter.
	 */
	ActorSpec create(float x, float y, float width, float height, BodyType type, Filter filter, Shape shape,
			float density, float friction, float restitution, String name) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(x, y);
		Body body = physics.world.createBody(bodyDef);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = density;
		fixtureDef.friction = friction;
		fixtureDef.restitution = restitution;
		Fixture fixture = body.createFixture(fixtureDef);
		if (filter != null) fixture.setFilterData(filter);
		return new ActorSpec(bodyDef, fixtureDef, fixture, body, width, height, physics, name);
	}

	/** A named revolute joint; limit angles are given in degrees. */
	public static class JointHolder {
		public String label;
		public final RevoluteJoint joint;

		public JointHolder(RevoluteJoint joint) {
			this.joint = joint;
		}

		public void setLimit(boolean enable, float upper, float lower, float maxTorque) {
			// setLimits wants radians with lower first, while this method takes upper before
			// lower; 90 degrees becomes about 1.5708 radians.
			joint.setLimits(lower * MathUtils.degreesToRadians, upper * MathUtils.degreesToRadians);
			joint.enableLimit(enable);
			// Sets only the motor's torque ceiling; nothing here turns the motor on.
			joint.setMaxMotorTorque(maxTorque);
		}

		public float getAngle() {
			// Returns radians, unlike the degrees that setLimit takes.
			return joint.getJointAngle();
		}
	}
}
