package app.game.actor.base;

import app.world.GameWorld;

/** Something that lives in a level's physics world. */
public class WorldEntity {
	public GameWorld world;

	public WorldEntity(GameWorld world) {
		this.world = world;
	}
}
