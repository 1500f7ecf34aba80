package app.game.core.entity.actor;

import app.game.level.BaseGameScreen;

/** What a creature is built from: its name, screen, size, type and position in metres. */
public class CreatureSpec {
	public final String name;
	public final BaseGameScreen world;
	public final float size;
	public final String type;
	public final float x;
	public final float y;

	public CreatureSpec(String name, BaseGameScreen world, float size, String type, float x, float y) {
		this.name = name;
		this.world = world;
		this.size = size;
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
