package app.game.actor;

import app.game.actor.base.WorldEntity;
import app.world.GameWorld;
import app.world.physics.BodyFactory;
import d.b.a.y.v;

/**
 * Holds named actors and joints, both maps starting empty.
 */
public class JointAssembly extends WorldEntity {

	public v<String, BodyActor> actors;
	public v<String, BodyFactory.JointHolder> joints;


	public JointAssembly(GameWorld s) {
		super(s);
		joints = new v<String, BodyFactory.JointHolder>();
		actors = new v<String, BodyActor>();
	}

	public final BodyFactory.JointHolder createJoint(ActorSpec specA, ActorSpec specB) {
		// Anchors sit on the centre line at A's right edge and B's left edge, so the two bodies
		// join end to end.
		d.b.a.u.n anchor1 = new d.b.a.u.n(specA.width / 2.0F, 0.0F);
		d.b.a.u.n anchor2 = new d.b.a.u.n(-specB.width / 2.0F, 0.0F);
		return world.bodyFactory.createJoint(specA.body, specB.body, anchor1, anchor2, false, 0.0F, -30.0F, 30.0F, 0.01F, 0.0F);
	}
}
