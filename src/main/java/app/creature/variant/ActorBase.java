/*
 * Builds Box2D bodies for actors through the world's body factory, using static fields as shared
 * spawn coordinates. createBox and createCircle hand their work to the factory.
 * createSegmentedRectangle builds the body itself: one solid box fixture plus four sensor fixtures
 * placed around it, with shapes borrowed from the factory's pool. It wraps the result in an
 * ActorSpec. The world must be set before any create method runs, because each one reads
 * world.bodyFactory.
 */
package app.creature.variant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import app.world.GameWorld;
import app.world.physics.BodyFactory;
import com.game.core.data.factory.ActorConstants;
import app.game.actor.ActorSpec;

public class ActorBase {

	/**
	 * These fields are static, so every instance shares them. createSegmentedRectangle uses
	 * density and size as the body's x and y position, and the other create methods pass them as
	 * the factory's first two arguments.
	 */
	public static float 	density	 	= 10f;
	public static float 	size		= 10f;
	public static float scale = 1f;
	public static float offsetX, offsetY, marginX, marginY, paddingX, paddingY,
			originX, originY, anchorX, anchorY, pivotX, pivotY;
	/**
	 * Works out to 60 degrees: 300° is 5.236 rad, minus π gives 2.094, and π minus that is 1.047
	 * rad.
	 */
	public static final float ANGLE_LOW = (float) Math.toDegrees(
			Math.PI - (Math.toRadians(300.0) - Math.PI));
	/**
	 * This is 2π minus 50° in radians, which is about 310 degrees once converted back.
	 */
	public static final float ANGLE_HIGH = (float) Math.toDegrees(
			(float) (Math.PI - Math.toRadians(50.0) + Math.PI));
	public static float preset200 = 200f;
	public static float preset190 = 190f;
	public static float preset177 = 177f;
	public static float preset165 = 165f;
	public static float preset150 = 150f;
	public static float preset210 = 210f;
	
	public GameWorld world;
	
  	// -------------------------------------------------------------------------
  	public ActorBase() {}
    // -------------------------------------------------------------------------
	public ActorBase(GameWorld world) {
		this.world = world;
	}
	// -------------------------------------------------------------------------
	public ActorSpec createBox(float dnsty, float sze) {
		// The static density and size fill the first two factory arguments, with 1 added to size;
		// the dnsty and sze parameters go third and sixth.
		return world.bodyFactory.createBox(density, 1f + size, dnsty,
				BodyType.DynamicBody, ActorConstants.SHAPE_FILTER,
				sze, 0.8f, 0.3f);
	}
	// -------------------------------------------------------------------------
	public ActorSpec createCircle(float dnsty, float size) {
		// The parameter size hides the static field, so the static one is named through the class.
		return world.bodyFactory.createCircle(density, ActorBase.size,
				dnsty, size, BodyType.DynamicBody,
				ActorConstants.BODY_FILTER);
	}
	// -------------------------------------------------------------------------
	// Main box fixture plus four sensor fixtures
	public ActorSpec createSegmentedRectangle(float sze, float width, 
			float innerFixtureWidth, String name) {
		BodyFactory factory = world.bodyFactory;
		float x = density;
		float y = size;
		BodyType type = BodyType.DynamicBody;
		Filter bodyFilter = ActorConstants.BODY_FILTER;
		Filter sensorFilter = ActorConstants.SENSOR_FILTER;
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.x = x;
		bodyDef.position.y = y;
		Body body = factory.physics.world.createBody(bodyDef);
		
		// All five pooled shapes go back to the pool only after every createFixture call, since
		// Box2D copies a shape into each fixture it creates.
		PolygonShape shape = factory.polygonShapes.obtain();
		PolygonShape downShape = factory.polygonShapes.obtain();
		PolygonShape upShape = factory.polygonShapes.obtain();
		PolygonShape bellyShape = factory.polygonShapes.obtain();
		PolygonShape backShape = factory.polygonShapes.obtain();
		
		FixtureDef fixtureDef = new FixtureDef();
		float ppm = ActorConstants.PPM;
		shape.setAsBox(sze / ppm, width / ppm);
		fixtureDef.shape = shape;
		
		float lower = 0.45f * innerFixtureWidth;
		float upper = 0.5f * innerFixtureWidth;
		float sum = lower + upper;
		// sum is 0.95 × innerFixtureWidth, and a tenth of it is added on top. For example,
		// innerFixtureWidth 20 gives sum 19 and (1.9 + 19) / PPM = 20.9 / PPM.
		float downHalfHeight = (sum / 10f + sum) / ppm;
		float sensorHalfWidth = sze * 0.02f;
		// The centre sits downHalfHeight below the box's bottom edge at -width/PPM, so the
		// sensor's top edge touches the main box from underneath.
		downShape.setAsBox(sensorHalfWidth, downHalfHeight,
				new Vector2(0f, -downHalfHeight - width / ppm), 0f);
		
		// Reduces to (1.63 × innerFixtureWidth + width) / PPM, because lower is counted twice.
		float upHalfHeight = (0.08f * innerFixtureWidth
				+ (0.15f * innerFixtureWidth + width + lower + lower + upper)) / ppm;
		upShape.setAsBox(sensorHalfWidth, upHalfHeight,
				new Vector2(3f * sensorHalfWidth + 0f, -upHalfHeight / 5f), 0f);
		
		float sideHalfWidth = downHalfHeight * 0.8f;
		// downHalfHeight is already divided by PPM and is divided again here before sze is added.
		// Belly and back mirror each other at ±bellyX, both raised to 0.375 × innerFixtureWidth.
		float bellyX = sideHalfWidth / ppm + sze;
		float sideY = 0.75f * innerFixtureWidth / 2f;
		bellyShape.setAsBox(sideHalfWidth, sensorHalfWidth,
				new Vector2(bellyX, sideY), 0f);
		float backX = -(sideHalfWidth / ppm + sze);
		backShape.setAsBox(sideHalfWidth, sensorHalfWidth,
				new Vector2(backX, sideY), 0f);
		
		// Only the main fixture uses these values; the sensor defs keep the FixtureDef defaults.
		fixtureDef.density 		= 1.2f;
		fixtureDef.friction 	= 0.8f;
		fixtureDef.restitution 	= 0.8f;
		
		// Create main fixture
		Fixture mainFixture = body.createFixture(fixtureDef);
		mainFixture.setFilterData(bodyFilter);
		mainFixture.setUserData("createRectangleHu");
		
		// Each sensor gets its own def and a string user-data tag, and setSensor makes it report
		// overlaps without any collision response.
		FixtureDef downDef = new FixtureDef();
		downDef.shape = downShape;
		Fixture down = body.createFixture(downDef);
		down.setFilterData(sensorFilter);
		down.setUserData("downSensor");
		down.setSensor(true);
		
		FixtureDef upDef = new FixtureDef();
		upDef.shape = upShape;
		Fixture up = body.createFixture(upDef);
		up.setFilterData(sensorFilter);
		up.setUserData("upSensor");
		up.setSensor(true);
		
		FixtureDef bellyDef = new FixtureDef();
		bellyDef.shape = bellyShape;
		Fixture belly = body.createFixture(bellyDef);
		belly.setFilterData(sensorFilter);
		belly.setUserData("bellySensor");
		belly.setSensor(true);
		
		FixtureDef backDef = new FixtureDef();
		backDef.shape = backShape;
		Fixture back = body.createFixture(backDef);
		back.setFilterData(sensorFilter);
		back.setUserData("backSensor");
		back.setSensor(true);
		
		body.setLinearDamping(0f);
		
		factory.polygonShapes.free(shape);
		factory.polygonShapes.free(downShape);
		factory.polygonShapes.free(upShape);
		factory.polygonShapes.free(bellyShape);
		factory.polygonShapes.free(backShape);
		
		ActorSpec actor = new ActorSpec(bodyDef, fixtureDef,
				mainFixture, body, sze, width,
				factory.physics, "rectangle");
		// The fixture list follows creation order, so index 0 is the main fixture, and its
		// restitution is raised from 0.8 to 1 after the ActorSpec is built.
		Fixture first = body.getFixtureList().get(0);
		first.setRestitution(1f);
		return actor;
	}
}
