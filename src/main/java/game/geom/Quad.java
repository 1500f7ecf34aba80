/*
 * Keeps four corner points as mutable vectors that setCorners overwrites in place, and carries a
 * BodyActor owner reference for its Behaviour role.
 */
package game.geom;

import app.game.actor.behaviour.Behaviour;
import com.badlogic.gdx.math.Vector2;

import app.game.actor.BodyActor;

/**
 * Holds boundary coordinates.
 * 
 * **/
public class Quad implements Behaviour {
	public BodyActor owner;
	
	public Vector2 topLeft;
	public Vector2 topRight;
	public Vector2 bottomRight;
	public Vector2 bottomLeft;
	
	// -------------------------------------------------------------------------
	public Quad() {
		// The vectors are created once, so any reference a caller holds sees later updates.
		topLeft 	= new Vector2();
		topRight 	= new Vector2();
		bottomRight = new Vector2();
		bottomLeft	= new Vector2();
	}
	// -------------------------------------------------------------------------
	public final void setCorners(float tlx, float tly, float trx,
				   float try_, float brx, float bry,
				   float blx, float bly) {
		// Arguments run clockwise from top-left, x then y for each corner, and nothing checks that
		// they form a valid quad.
		topLeft.x 		= tlx;
		topLeft.y 		= tly;
		topRight.x 		= trx;
		topRight.y 		= try_;
		bottomRight.x 	= brx;
		bottomRight.y 	= bry;
		bottomLeft.x 	= blx;
		bottomLeft.y 	= bly;
	}
}
