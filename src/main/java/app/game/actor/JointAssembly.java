/*
 * Holds named maps of body actors and joints for a world entity, and joins two spec bodies end to
 * end through the world's BodyFactory.
 */
package app.game.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

import app.game.actor.base.WorldEntity;
import app.world.GameWorld;
import app.world.physics.BodyFactory;

public class JointAssembly extends WorldEntity {

	public ObjectMap<String, BodyActor> actors;
	public ObjectMap<String, BodyFactory.JointHolder> joints;


	public JointAssembly(GameWorld s) {
		super(s);
		joints = new ObjectMap<String, BodyFactory.JointHolder>();
		actors = new ObjectMap<String, BodyActor>();
	}

	/**
	 * Anchors sit half of specA's width right and half of specB's width left along x, so A's right
	 * edge meets B's left edge.
	 */
	public final BodyFactory.JointHolder createJoint(ActorSpec specA, ActorSpec specB) {
		Vector2 anchor1 = new Vector2(specA.width / 2.0F, 0.0F);
		Vector2 anchor2 = new Vector2(-specB.width / 2.0F, 0.0F);
		return world.bodyFactory.createJoint(specA.body, specB.body, anchor1, anchor2, false, 0.0F, -30.0F, 30.0F, 0.01F, 0.0F);
	}
}
