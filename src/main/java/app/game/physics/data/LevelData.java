package app.game.physics.data;

import com.badlogic.gdx.utils.Array;

/** One level in levels.json: its map file and the items that it unlocks. */
public class LevelData {
	public String map;
	public Array<String> items = new Array<>();
}
