package app.game.physics.data;

import com.badlogic.gdx.utils.Array;

import app.game.level.BaseGameScreen;

/** The running level: its key, the items that it unlocks, its attempts and resources. */
public class LevelInfo {
	public final LevelData data;
	public final String levelKey;
	public final Array<String> items;
	public final PhysicsResources resources = new PhysicsResources();
	public final float offsetX, offsetY;
	public int attempts;

	public LevelInfo(LevelData data, BaseGameScreen screen, float offsetX, float offsetY, String levelKey) {
		this.data = data;
		this.levelKey = levelKey;
		this.items = data.items;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		resources.soundTrack = screen.audioController.musicTrack;
	}
}
