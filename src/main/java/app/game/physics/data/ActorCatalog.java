package app.game.physics.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

/** The levels by key ("00" + world + "00" + level), read from levels.json in the maps folder. */
public class ActorCatalog {
	public final ObjectMap<String, LevelData> levels = new ObjectMap<>();

	@SuppressWarnings("unchecked")
	public ActorCatalog(String mapsPath) {
		levels.putAll(new Json().fromJson(ObjectMap.class, LevelData.class, Gdx.files.internal(mapsPath + "levels.json")));
	}
}
