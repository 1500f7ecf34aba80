package app.game.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

import app.game.actor.behaviour.Behaviour;
import app.util.StageData;
import app.world.GameWorld;
import app.world.physics.BodyFactory;
import d.b.a.w.a.a_2.a_3;

import java.util.Objects;

/**
 * Wraps an AnimActor around a Box2D body. Every create method and attachSpec store this actor in
 * the body's f field, and A() moves the actor to follow the body each frame.
 */
public class BodyActor extends AnimActor {
	public static int instanceCount;

	/**
	 * This initializer runs while title is still null, so every actor starts with the four-letter
	 * string "null" as its title.
	 */
	public String title = safeTitle();

	public ActorSpec spec;

	public Body body;

	public Fixture fixture;
	public float health = 300.0F;

	public boolean healthDirty;

	public boolean isFrozen;

	public Behaviour behaviour;

	public BodyActor partner;

	public float offsetX;

	public float offsetY;

	public BodyFactory.JointHolder jointDef;

	public d.b.a.u.n targetPosition;

	public boolean isSteering;

	public boolean isLinked;

	public boolean isMoving;

	public boolean isAnchored;

	public float maxForce;

	public float angularSpeed;

	public float leadDistance;

	public float elapsedTime;

	public float duration;

	public boolean isTimed;

	public d.b.a.u.n anchorPoint;

	public d.b.a.u.n targetPoint;

	public boolean isPulling;

	public boolean isReturning;

	public boolean isHolding;

	public float returnSpeed;

	public float holdSpeed;
	public BodyActor() {
		StageData.randomRange(2.0F, 5.0F);
		instanceCount++;
	}
	public BodyActor(GameWorld context) {
		StageData.randomRange(2.0F, 5.0F);
		this.context = context;
		instanceCount++;
	}

	@Override
	public String L() {
		return title;
	}

	public Body getBody() {
		return body;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		// Setting health also switches on the per-frame drain in A(); until this is called, health
		// stays at its starting value.
		healthDirty = true;
		this.health = health;
	}

	public String safeTitle() {
		return title == null ? "null" : title;
	}

	/**
	 * Actor coordinates are 100 times body coordinates, as A() shows. For example, c = 200 and e =
	 * 100 give x = (200 + 50) / 100 = 2.5.
	 */
	public final d.b.a.u.n centerOf(d.b.a.u.m r) {
		return new d.b.a.u.n((r.c + r.e / 2.0F) / 100.0F, (r.d_5 + r.f / 2.0F) / 100.0F);
	}

	/**
	 * Must run before A(), equals or hashCode, since all of them read body without a null check.
	 */
	public void attachSpec(ActorSpec spec) {
		this.fixture = spec.fixture;
		this.body = spec.body;
		this.body.f = this;
		this.spec = spec;
		this.context = spec.world;
	}

	public void createBoxBody(d.b.a.u.c_2 r, d.b.a.w.a.c_2 filter, float poly, float boxU, float boxD, boolean inBound) {
		// inBound picks a dynamic body; otherwise the body is static. The last three arguments go
		// on in the order boxD, poly, boxU.
		a_3 type = inBound ? a_3.DynamicBody : a_3.StaticBody;
		attachSpec(context.bodyFactory.createCircle((r.c + r.e / 2.0F) / 100.0F,
				((r.d + r.f / 2.0F) / 100.0F),
				r.e / 100.0F,
				type,
				filter, boxD, poly, boxU));
		this.body.f = this;
	}

	public void createStaticBody(float posX, float posY, float width, float height, d.b.a.w.a.c_2 inBound, float hull) {
		attachSpec(context.bodyFactory.createFixedBox(posX, posY, width, height,
				a_3.StaticBody, inBound, hull));
		this.body.f = this;
	}

	public void createStaticRectBody(d.b.a.u.m r, d.b.a.w.a.c_2 inBound, float hull) {
		d.b.a.u.n center = centerOf(r);
		attachSpec(context.bodyFactory.createFixedBox(center.c, center.d_5, r.e / 100.0F, r.f / 100.0F, a_3.StaticBody,
				inBound, hull));
		this.body.f = this;
	}

	public void createDynamicBody(float posX, float posY, float width, float height, d.b.a.w.a.c_2 filter) {
		// Only the dynamic-body paths clear the selection first.
		clearSelectedActors();
		attachSpec(context.bodyFactory.createBox(posX, posY, width, height, a_3.DynamicBody, filter));
		this.body.f = this;
	}

	public void createDynamicRectBody(d.b.a.w.a.c_2 inBound) {
		clearSelectedActors();
		attachSpec(context.bodyFactory.createBox(l / 100.0F, m_2 / 100.0F, n / 100.0F, o / 100.0F, a_3.DynamicBody, inBound));
		this.body.f = this;
	}

	@Override
	public void A(float delta) {
		super.A(delta);
		d.b.a.u.n linearPosition = body.g();
		float a = body.jniGetAngle(body.a);
		a0(linearPosition.c * 100.0F - p_2,
				linearPosition.d_5 * 100.0F - q);
		float angle = (float) Math.toDegrees(a);
		if (t != angle) t = angle;

		// Update position for movement
		if (isSteering || isMoving) {
			if (!isLinked) {
				if (!isAnchored) {
					float x = body.e().c;
					float y = body.e().d_5;
					float dx = targetPosition.c - x;
					float dy = targetPosition.d_5 - y;
					// Only one axis is corrected per frame, x before y. With dx = 2 and dy = 3, x
					// is handled until |dx| <= 0.8, then y; inside 0.8 on both axes the velocity
					// is zeroed.
					float moveStep = 0.8f;

					if (dx > moveStep  || dx < -moveStep) {
						body.a(body.d() * dx, 0, x, y, true);
					} else if (dy > moveStep || dy < -moveStep) {
						body.a(0, body.d() * dy, x, y, true);
					} else {
						body.jniSetLinearVelocity(body.a, 0, 0); // stop linear velocity
					}
				} else if (isAnchored) {
					// On first entry both flags are set and the actor heads for targetPoint. After
					// that it alternates: returning ends near targetPoint, holding ends near
					// anchorPoint.
					if (isPulling) {
						if (isHolding) {
							d.b.a.u.n currentPos = body.e();
							// The leg ends once currentPos.a(anchorPoint) falls to spec.width / 5
							// or below.
							if (currentPos.a(anchorPoint) > spec.width / 5.0F) {
								d.b.a.u.n pullVelocity = StageData.velocityTowards(currentPos, anchorPoint, holdSpeed);
								body.jniSetLinearVelocity(body.a, pullVelocity.c, pullVelocity.d_5);
							} else {
								isHolding = false;
								isReturning = true;
							}
						} else if (isReturning) {
							steerToAnchor();
						}
					} else {
						isReturning = true;
						isPulling = true;
						steerToAnchor();
					}
					// Always apply angular velocity if anchored
					float targetAngularSpeed = angularSpeed;
					body.jniSetAngularVelocity(body.a, targetAngularSpeed);
				}

			} else {
				// Linked mode needs partner and its body to be non-null.
				d.b.a.u.n partnerPos = partner.getBody().e();
				d.b.a.u.n currentPos = getBody().e();
				float dx = currentPos.c - partnerPos.c;
				float dy = currentPos.d_5 - partnerPos.d_5;
				// This is the squared distance, compared straight against maxForce. With maxForce
				// = 4 the threshold is 0.04, so dist 4.1 pulls inward, dist 3.9 pushes outward,
				// and in between the velocity is left as it is.
				float dist = dx * dx + dy * dy;

				float threshold = maxForce / 100;
				float diff = dist - maxForce;

				d.b.a.u.n robotMovement = StageData.velocityTowards(currentPos, partnerPos, leadDistance);
				// Rotating (x, y) to (y, -x) and dividing by 3 gives a sideways part added in both
				// cases, so the actor circles the partner.
				float dxe = robotMovement.d_5 / 3;
				float dye = -robotMovement.c / 3;
				if (diff > threshold) {
					d.b.a.u.n robotTarget = StageData.velocityTowards(currentPos, partnerPos, threshold);
					robotTarget.c += dxe;
					robotTarget.d_5 += dye;
					body.jniSetLinearVelocity(body.a, robotTarget.c, robotTarget.d_5);
				} else if (diff < -threshold) {
					float dx1 = currentPos.c - partnerPos.c;
					float dy1 = currentPos.d_5 - partnerPos.d_5;
					float length = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
					// Coincident positions skip normalizing instead of dividing by zero.
					if (length != 0) {
						dx1 /= length;
						dy1 /= length;
					}
					dx1 += dxe;
					dy1 += dye;
					body.jniSetLinearVelocity(body.a, dx1 * 1, dy1 * 1);
				}
			}
			float targetAngularSpeed = angularSpeed;
			body.jniSetAngularVelocity(body.a, targetAngularSpeed);
		}

		// Drain health and queue the actor for removal once it is used up
		if (healthDirty && health >= 0) {
			// Drains by context.frameTime, not delta. Once health is below zero it is neither
			// drained nor queued again.
			health -= context.frameTime;
			if (health <= 0) {
				context.removalQueue.c(this);
			}
		}

		// Tick down timed condition
		if (isTimed) {
			elapsedTime += delta;
			// All three are reset so the next timer starts from zero; duration 2 at delta 0.016
			// runs about 125 frames.
			if (elapsedTime >= duration) {
				isTimed = false;
				elapsedTime = 0;
				duration = 0;
			}
		}
	}

	/**
	 * Heads for targetPoint at returnSpeed, then switches from returning to holding within
	 * spec.width / 5.
	 */
	public final void steerToAnchor() {
		d.b.a.u.n currentPos = body.e();
		if (currentPos.a(targetPoint) > spec.width / 5.0F) {
			d.b.a.u.n pullVelocity = StageData.velocityTowards(currentPos, targetPoint, returnSpeed);
			body.jniSetLinearVelocity(body.a, pullVelocity.c, pullVelocity.d_5);
		} else {
			isReturning = false;
			isHolding = true;
		}
	}

	// Actors are equal when they share the same body
	@Override
	public boolean equals(Object aThat) {
		// This actor must have a body, or getBody().equals throws NullPointerException. The body
		// must not be reassigned while the actor sits in a hashed collection, since hashCode
		// follows it.
		if (this == aThat) return true;
		if (!(aThat instanceof BodyActor)) return false;

		BodyActor r = (BodyActor) aThat;
		return this.getBody().equals(r.getBody());
	}

	// Hash is based on the body only
	@Override
	public int hashCode() {
		return Objects.hash(getBody());
	}

	@Override
	public void Z(String key) {
		this.title = key;
	}
}
