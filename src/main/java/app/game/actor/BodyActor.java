package app.game.actor;

import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

import app.game.actor.behaviour.Behaviour;
import com.game.core.engine.StageData;
import app.world.GameWorld;
import app.world.physics.BodyFactory;

import java.util.Objects;

/**
 * Wraps an AnimActor around a Box2D body. Every create method and attachSpec store this actor as
 * the body's user data, and act() moves the actor to follow the body each frame.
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

	public Vector2 targetPosition;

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

	public Vector2 anchorPoint;

	public Vector2 targetPoint;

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
	public String getName() {
		return title;
	}

	public Body getBody() {
		return body;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		// Setting health also switches on the per-frame drain in act(); until this is called, health
		// stays at its starting value.
		healthDirty = true;
		this.health = health;
	}

	public String safeTitle() {
		return title == null ? "null" : title;
	}

	/**
	 * Actor coordinates are 100 times body coordinates, as act() shows. For example, x = 200 and width =
	 * 100 give x = (200 + 50) / 100 = 2.5.
	 */
	public final Vector2 centerOf(Rectangle r) {
		return new Vector2((r.x + r.width / 2.0F) / 100.0F, (r.y + r.height / 2.0F) / 100.0F);
	}

	/**
	 * Must run before act(), equals or hashCode, since all of them read body without a null check.
	 */
	public void attachSpec(ActorSpec spec) {
		this.fixture = spec.fixture;
		this.body = spec.body;
		this.body.setUserData(this);
		this.spec = spec;
		this.context = spec.world;
	}

	public void createCircleBody(Ellipse r, Filter filter, float poly, float boxU, float boxD, boolean dynamic) {
		// dynamic picks a dynamic body; otherwise the body is static. The last three arguments go
		// on in the order boxD, poly, boxU.
		BodyType type = dynamic ? BodyType.DynamicBody : BodyType.StaticBody;
		attachSpec(context.bodyFactory.createCircle((r.x + r.width / 2.0F) / 100.0F,
				((r.y + r.height / 2.0F) / 100.0F),
				r.width / 100.0F,
				type,
				filter, boxD, poly, boxU));
		this.body.setUserData(this);
	}

	public void createStaticBody(float posX, float posY, float width, float height, Filter filter, float hull) {
		attachSpec(context.bodyFactory.createFixedBox(posX, posY, width, height,
				BodyType.StaticBody, filter, hull));
		this.body.setUserData(this);
	}

	public void createStaticRectBody(Rectangle r, Filter filter, float hull) {
		Vector2 center = centerOf(r);
		attachSpec(context.bodyFactory.createFixedBox(center.x, center.y, r.width / 100.0F, r.height / 100.0F, BodyType.StaticBody,
				filter, hull));
		this.body.setUserData(this);
	}

	public void createDynamicBody(float posX, float posY, float width, float height, Filter filter) {
		// Only the dynamic-body paths clear the selection first.
		clearSelectedActors();
		attachSpec(context.bodyFactory.createBox(posX, posY, width, height, BodyType.DynamicBody, filter));
		this.body.setUserData(this);
	}

	public void createDynamicRectBody(Filter filter) {
		clearSelectedActors();
		attachSpec(context.bodyFactory.createBox(getX() / 100.0F, getY() / 100.0F, getWidth() / 100.0F, getHeight() / 100.0F, BodyType.DynamicBody, filter));
		this.body.setUserData(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Vector2 linearPosition = body.getPosition();
		setPosition(linearPosition.x * 100.0F - getOriginX(),
				linearPosition.y * 100.0F - getOriginY());
		float angle = (float) Math.toDegrees(body.getAngle());
		if (getRotation() != angle) setRotation(angle);

		// Update position for movement
		if (isSteering || isMoving) {
			if (!isLinked) {
				if (!isAnchored) {
					float x = body.getWorldCenter().x;
					float y = body.getWorldCenter().y;
					float dx = targetPosition.x - x;
					float dy = targetPosition.y - y;
					// Only one axis is corrected per frame, x before y. With dx = 2 and dy = 3, x
					// is handled until |dx| <= 0.8, then y; inside 0.8 on both axes the velocity
					// is zeroed.
					float moveStep = 0.8f;

					if (dx > moveStep  || dx < -moveStep) {
						body.applyForce(body.getMass() * dx, 0, x, y, true);
					} else if (dy > moveStep || dy < -moveStep) {
						body.applyForce(0, body.getMass() * dy, x, y, true);
					} else {
						body.setLinearVelocity(0, 0); // stop linear velocity
					}
				} else if (isAnchored) {
					// On first entry both flags are set and the actor heads for targetPoint. After
					// that it alternates: returning ends near targetPoint, holding ends near
					// anchorPoint.
					if (isPulling) {
						if (isHolding) {
							Vector2 currentPos = body.getWorldCenter();
							// The leg ends once currentPos.dst(anchorPoint) falls to spec.width / 5
							// or below.
							if (currentPos.dst(anchorPoint) > spec.width / 5.0F) {
								Vector2 pullVelocity = StageData.velocityTowards(currentPos, anchorPoint, holdSpeed);
								body.setLinearVelocity(pullVelocity.x, pullVelocity.y);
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
					body.setAngularVelocity(angularSpeed);
				}

			} else {
				// Linked mode needs partner and its body to be non-null.
				Vector2 partnerPos = partner.getBody().getWorldCenter();
				Vector2 currentPos = getBody().getWorldCenter();
				float dx = currentPos.x - partnerPos.x;
				float dy = currentPos.y - partnerPos.y;
				// This is the squared distance, compared straight against maxForce. With maxForce
				// = 4 the threshold is 0.04, so dist 4.1 pulls inward, dist 3.9 pushes outward,
				// and in between the velocity is left as it is.
				float dist = dx * dx + dy * dy;

				float threshold = maxForce / 100;
				float diff = dist - maxForce;

				Vector2 partnerVelocity = StageData.velocityTowards(currentPos, partnerPos, leadDistance);
				// Rotating (x, y) to (y, -x) and dividing by 3 gives a sideways part added in both
				// cases, so the actor circles the partner.
				float dxe = partnerVelocity.y / 3;
				float dye = -partnerVelocity.x / 3;
				if (diff > threshold) {
					Vector2 pullVelocity = StageData.velocityTowards(currentPos, partnerPos, threshold);
					pullVelocity.x += dxe;
					pullVelocity.y += dye;
					body.setLinearVelocity(pullVelocity.x, pullVelocity.y);
				} else if (diff < -threshold) {
					float dx1 = currentPos.x - partnerPos.x;
					float dy1 = currentPos.y - partnerPos.y;
					float length = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
					// Coincident positions skip normalizing instead of dividing by zero.
					if (length != 0) {
						dx1 /= length;
						dy1 /= length;
					}
					dx1 += dxe;
					dy1 += dye;
					body.setLinearVelocity(dx1, dy1);
				}
			}
			body.setAngularVelocity(angularSpeed);
		}

		// Drain health and queue the actor for removal once it is used up
		if (healthDirty && health >= 0) {
			// Drains by context.frameTime, not delta. Once health is below zero it is neither
			// drained nor queued again.
			health -= context.frameTime;
			if (health <= 0) {
				context.removalQueue.add(this);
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
		Vector2 currentPos = body.getWorldCenter();
		if (currentPos.dst(targetPoint) > spec.width / 5.0F) {
			Vector2 pullVelocity = StageData.velocityTowards(currentPos, targetPoint, returnSpeed);
			body.setLinearVelocity(pullVelocity.x, pullVelocity.y);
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
	public void setName(String key) {
		this.title = key;
	}
}
