/*
 * Holds one creature made of Box2D bodies and scene2d parts, and acts on it. The Creature
 * constructor takes over the parts, joints and values a Creature built, sizes each part in pixels
 * from its spec and registers the creature with the level's world system. update advances the
 * animation state each frame and sets isDying from the head's health, and kill queues every part
 * for GameWorld.step to destroy. The moves push mainBody with impulses or a velocity change scaled
 * from gravity or totalLength.
 */
package app.game.actor;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.creature.variant.ActorBase;
import app.creature.variant.Creature;
import app.game.core.entity.actor.CompositeActor;
import app.game.core.entity.anim.CreatureAnimA;
import app.game.level.BaseGameScreen;
import app.world.GameWorld;
import app.world.physics.BodyFactory.JointHolder;
import com.game.core.data.factory.ActorConstants;

/** A creature: its parts, joints and state, and the moves that the HUD buttons ask of it. */
public class BodyInfo {
	public String name;
	public BaseGameScreen world;
	public Stage stage;
	public float size;
	public String type;
	public boolean isCancer;
	public boolean isPulling;
	public ObjectMap<String, BodyActor> skeleton;
	public Array<BodyActor> bodies = new Array<>();
	public Array<JointHolder> joints = new Array<>();
	public Array<JointHolder> activeJoints = new Array<>();
	public float totalLength;
	public Vector2 leftOffset, rightOffset, centerOffset;
	public Vector2 velocity = new Vector2();
	public Body mainBody;
	public Body body;
	public BodyActor head;
	public CompositeActor torso;
	public BodyActor shoulderFar, shoulderNear, wristNear, wristFar, footNear, footFar;
	public JointHolder headJoint, sonJoint, sofJoint, fonJoint, sofFootJoint, wristNearJoint, wristFarJoint,
			hinJoint, hifJoint, shnJoint, shfJoint, footFarJoint, footNearJoint;
	public float gravity;
	public Rectangle bounds;
	public int maxHealth;
	public CreatureAnimA animationController;
	public CreatureAnimA animationState;
	public boolean isStatic;
	public boolean isDying;
	public boolean isDead;
	public boolean controlled;

	/**
	 * Only the name, screen and stage are set here; mainBody, the parts and the joints stay unset,
	 * so they must be filled in before any move is used.
	 */
	public BodyInfo(String name, GameWorld host) {
		this.name = name;
		this.world = host.screen;
		this.stage = host.screen.gameCore.stageEngine.stage;
	}

	/** Takes over a built creature's parts, joints and values, with each part sized to its body. */
	public BodyInfo(Creature creature, String name) {
		this.name = name;
		world = creature.world;
		stage = creature.stage;
		size = creature.size;
		type = creature.type;
		isCancer = creature.isCancer;
		isPulling = creature.isPulling;
		skeleton = creature.skeleton;
		bodies = creature.bodies;
		joints = creature.joints;
		activeJoints = creature.activeJoints;
		totalLength = creature.totalLength;
		leftOffset = creature.leftOffset;
		rightOffset = creature.rightOffset;
		centerOffset = creature.centerOffset;
		// From here on mainBody and body name the same Box2D body.
		mainBody = body = creature.mainBody;
		head = creature.head;
		torso = creature.torso;
		shoulderFar = creature.shoulderFar;
		shoulderNear = creature.shoulderNear;
		wristNear = creature.wristNear;
		wristFar = creature.wristFar;
		footNear = creature.footNear;
		footFar = creature.footFar;
		headJoint = creature.headJoint;
		sonJoint = creature.sonJoint;
		sofJoint = creature.sofJoint;
		fonJoint = creature.fonJoint;
		sofFootJoint = creature.sofFootJoint;
		wristNearJoint = creature.wristNearJoint;
		wristFarJoint = creature.wristFarJoint;
		hinJoint = creature.hinJoint;
		hifJoint = creature.hifJoint;
		shnJoint = creature.shnJoint;
		shfJoint = creature.shfJoint;
		footFarJoint = creature.footFarJoint;
		footNearJoint = creature.footNearJoint;
		gravity = creature.gravity;
		bounds = creature.bounds;
		maxHealth = creature.maxHealth;
		for (BodyActor part : bodies) {
			// Specs are in metres, and multiplying by PPM gives the part's size in pixels; the
			// origin at the centre makes the part rotate about its middle.
			part.setSize(part.spec.width * ActorConstants.PPM, part.spec.height * ActorConstants.PPM);
			part.setOrigin(part.getWidth() / 2, part.getHeight() / 2);
			part.owner = this;
		}
		// Registration comes last, once every part is sized and points back to this creature
		// through owner.
		world.levelBuilder.worldSystem.register(this);
	}

	public ActorSpec buildBox(float side, float density) {
		// Each build method places the new dynamic body at ActorBase's origin point under the body
		// collision filter.
		return world.worldHost.bodyFactory.createBox(ActorBase.originX, ActorBase.originY, side, BodyType.DynamicBody,
				ActorConstants.BODY_FILTER, density, 0.8f, 0.1f);
	}

	public ActorSpec buildPart(float width, float height, float size, String type) {
		return world.worldHost.bodyFactory.createBox(ActorBase.originX, ActorBase.originY, width, height,
				BodyType.DynamicBody, ActorConstants.BODY_FILTER);
	}

	public ActorSpec buildLimb(float width, float height) {
		return world.worldHost.bodyFactory.createBox(ActorBase.originX, ActorBase.originY, width, height,
				BodyType.DynamicBody, ActorConstants.BODY_FILTER);
	}

	/** Marks every part with the creature's type. */
	public void applyType(String type) {
		this.type = type;
		// Only the parts in the skeleton map are marked, not the ones in the bodies array.
		for (BodyActor part : skeleton.values()) part.type = type;
	}

	public float getSize() {
		return size;
	}

	public void setDynamic(boolean dynamic) {
		// isStatic is kept as the opposite of the flag, and every part's body switches type, so a
		// static creature no longer moves under physics.
		isStatic = !dynamic;
		for (BodyActor part : bodies) part.body.setType(dynamic ? BodyType.DynamicBody : BodyType.StaticBody);
	}

	public void update(float delta) {
		// A dead creature, or one without an animation state, is not updated.
		if (isDead || animationState == null) return;
		animationState.update(delta);
		// Health at or below zero marks the creature dying, and kill clears that flag again.
		isDying = head.getHealth() <= 0;
	}

	/** Takes every part out of the level. */
	public void kill() {
		// isDead stops later updates, and the parts are only queued here, so that GameWorld.step
		// destroys their bodies outside the world step.
		isDead = true;
		isDying = false;
		for (BodyActor part : bodies) world.worldHost.removalQueue.add(part);
	}

	public boolean isReversed() {
		return false;
	}

	public void setLimitsEnabled(boolean enable) {
		// Only the joints in activeJoints change; those that are only in joints keep their limit
		// setting.
		for (JointHolder joint : activeJoints) joint.joint.enableLimit(enable);
	}

	public void clearLimits() {
		for (JointHolder joint : activeJoints) joint.joint.enableLimit(false);
	}

	public boolean isActive() {
		return controlled && !isDead;
	}

	public void setControlled(boolean controlled) {
		this.controlled = controlled;
	}

	public void jump() {
		// An upward impulse of gravity / 10 at the centre of mass, e.g. gravity 20 gives 2; the
		// final true wakes the body.
		mainBody.applyLinearImpulse(0, gravity / 10f, mainBody.getWorldCenter().x, mainBody.getWorldCenter().y, true);
	}

	/** Spends a shot from the budget and pushes the creature the way its torso points. */
	public void fire() {
		// spendBudget(false) decides whether a shot is left, and when it refuses, nothing happens.
		if (world.progressStore.spendBudget(false)) {
			// The impulse (0, gravity / 10) is turned by the body's angle, so at angle 0 it points
			// up and at pi/2 it points along -x.
			Vector2 push = new Vector2(0, gravity / 10f).rotateRad(mainBody.getAngle());
			mainBody.applyLinearImpulse(push, mainBody.getWorldCenter(), true);
		}
	}

	public void speedUp(float amount) {
		// The horizontal push grows with totalLength, e.g. amount 2 on a length of 1.5 gives 3
		// along +x; a negative amount pushes along -x.
		mainBody.applyLinearImpulse(amount * totalLength, 0, mainBody.getWorldCenter().x, mainBody.getWorldCenter().y, true);
	}

	public void slowDown(float amount) {
		// Divides the velocity by 1 + amount: amount 0 keeps it, 1 halves it and 3 quarters it.
		mainBody.setLinearVelocity(mainBody.getLinearVelocity().scl(1f / (1f + amount)));
	}
}
