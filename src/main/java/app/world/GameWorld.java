/*
 * Holds the level's Box2D world. buildLevel reads the current level's map from the actor catalog
 * and turns each object on the first layer into a level body or the player creature. step advances
 * physics, updates the world system and then destroys the bodies of the actors queued for removal.
 * destroyWorld and resetState tear the level down. hud must be set before buildLevel, which hands
 * it the player.
 */
package app.world;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.creature.variant.Creature;
import app.creature.variant.CreatureVariantA;
import app.creature.variant.CreatureVariantB;
import app.game.actor.BodyActor;
import app.game.actor.BodyInfo;
import app.game.level.BaseGameScreen;
import app.game.level.LevelBuilder;
import app.game.screens.HudController;
import app.world.physics.BodyFactory;
import com.game.core.engine.GameConfig;

/** The level's Box2D world: builds the level from its map, steps it and removes used-up actors. */
public class GameWorld {
	public final BaseGameScreen screen;
	/**
	 * The second argument lets resting bodies sleep.
	 */
	public World world = new World(GameConfig.gravity, true);
	public final BodyFactory bodyFactory = new BodyFactory(this);
	/**
	 * Actors whose bodies are to be destroyed; step empties it only after the world step has
	 * returned.
	 */
	public final Array<BodyActor> removalQueue = new Array<>();
	public final Array<Body> pendingBodies = new Array<>();
	public HudController hud;
	public BodyInfo player;
	public float frameTime;
	public boolean isReady;
	public boolean done;

	public GameWorld(BaseGameScreen screen) {
		this.screen = screen;
	}

	public void destroyWorld() {
		if (world != null) world.dispose();
		// Null marks the world as gone, and AudioController checks for that before stepping.
		world = null;
	}

	public void resetState() {
		removalQueue.clear();
		pendingBodies.clear();
		// Also clears the world system, so the creatures that BodyInfo registered are dropped
		// along with the player.
		screen.levelBuilder.worldSystem.clear();
		player = null;
		frameTime = 0;
		done = false;
	}

	/** Lays out the current level: ellipses roll, "box" rectangles fall, "player" places the creature, the rest stands still. */
	public void buildLevel() {
		// The key joins "00", the world, "00" and the level, e.g. world 1 and level 3 give
		// "001003".
		String key = "00" + screen.world + "00" + screen.level;
		// A key missing from the catalog gives null here, and reading map from it then throws.
		TiledMap map = new TmxMapLoader().load(screen.mapsPath + screen.actorCatalog.levels.get(key).map);
		LevelBuilder builder = screen.levelBuilder;
		for (MapObject object : map.getLayers().get(0).getObjects()) {
			// Objects without a type get an empty string, so unless they are ellipses they fall to
			// the last branch.
			String type = object.getProperties().get("type", "", String.class);
			if (object instanceof EllipseMapObject) {
				// An ellipse always becomes a rolling object whatever its type; "sticky" only sets
				// the last flag.
				builder.addRollingObject((EllipseMapObject) object, object.getName(), type.equals("sticky"));
			} else if (type.equals("box")) {
				// Box, player and plain objects are cast to rectangles, so they must be rectangles
				// in the map.
				builder.addRollingBox((RectangleMapObject) object, object.getName(), false);
			} else if (type.equals("player")) {
				Rectangle r = ((RectangleMapObject) object).getRectangle();
				// Map units are divided by 100, e.g. x 250 becomes 2.5.
				Creature creature = new Creature(object.getName(), r.x / 100f, r.y / 100f, screen, 1f, screen.currentTheme);
				// charSkin 1 picks variant B, and any other value picks variant A.
				player = screen.gameApp.instance.charSkin == 1 ? new CreatureVariantB(creature, false)
						: new CreatureVariantA(creature, false);
				player.setControlled(true);
				// Needs hud set before buildLevel, and the HUD's buttons then act on this player.
				hud.hud.player = player;
			} else {
				builder.addSimpleObject((RectangleMapObject) object, object.getName());
			}
		}
		// The map is freed once its objects have been turned into level objects.
		map.dispose();
		isReady = true;
	}

	public void step(float delta) {
		frameTime = delta;
		// A fixed step of 1/60 s with 6 velocity and 2 position iterations, whatever delta is;
		// delta goes only to frameTime and the world system.
		world.step(1 / 60f, 6, 2);
		screen.levelBuilder.worldSystem.update(delta);
		// Runs after world.step has returned, when Box2D allows bodies to be destroyed.
		for (BodyActor actor : removalQueue) {
			if (actor.body != null) world.destroyBody(actor.body);
			// Clearing body makes a second entry for the same actor skip destroyBody.
			actor.body = null;
			actor.remove();
		}
		removalQueue.clear();
	}
}
