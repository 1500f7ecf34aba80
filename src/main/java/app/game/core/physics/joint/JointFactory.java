/*
 * Builds a revolute joint between two bodies with its limit and motor both turned on, and wraps it
 * in BodyFactory's JointHolder. The reference angle and both limits are converted from degrees to
 * radians before Box2D sees them.
 */
package app.game.core.physics.joint;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import app.world.physics.BodyFactory;

/** Makes the revolute joints of a creature; angles are given in degrees. */
public class JointFactory {
	/**
	 * A single shared instance with density 2, friction 0.8 and restitution 0.1 set once in the
	 * static block, so a change to it reaches every user.
	 */
	public static final FixtureDef torsoData = new FixtureDef();
	static {
		torsoData.density = 2f;
		torsoData.friction = 0.8f;
		torsoData.restitution = 0.1f;
	}

	public BodyFactory.JointHolder createJoint(Body bodyA, Body bodyB, Vector2 anchorA, Vector2 anchorB,
			boolean collide, float referenceAngle, float lower, float upper, float maxTorque, float motorSpeed) {
		RevoluteJointDef def = new RevoluteJointDef();
		def.bodyA = bodyA;
		def.bodyB = bodyB;
		def.localAnchorA.set(anchorA);
		def.localAnchorB.set(anchorB);
		def.collideConnected = collide;
		// E.g. a limit of 90 degrees becomes about 1.571 radians.
		def.referenceAngle = referenceAngle * MathUtils.degreesToRadians;
		def.enableLimit = true;
		def.lowerAngle = lower * MathUtils.degreesToRadians;
		def.upperAngle = upper * MathUtils.degreesToRadians;
		def.enableMotor = true;
		def.maxMotorTorque = maxTorque;
		// maxMotorTorque and motorSpeed go to Box2D as given; unlike the angles they are not
		// converted.
		def.motorSpeed = motorSpeed;
		// The joint is created in bodyA's world, so both bodies must belong to that world.
		return new BodyFactory.JointHolder((RevoluteJoint) bodyA.getWorld().createJoint(def));
	}
}
