/*
 * Groups the running level's objects into untyped lists, next to counts of collected and destroyed
 * things and the level's music.
 */
package app.game.physics.data;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

/** What a level holds while it runs, emptied by BaseGameScreen.resetLevel. */
public class PhysicsResources {
	/**
	 * The elements are plain Objects, so code that reads them must cast them back to the type it
	 * stored.
	 */
	public final Array<Object> bodies = new Array<>(), joints = new Array<>(), sensors = new Array<>(),
			pickups = new Array<>(), obstacles = new Array<>(), triggers = new Array<>(), emitters = new Array<>(),
			pendingRemovals = new Array<>(), pendingAdditions = new Array<>(), timers = new Array<>(),
			contacts = new Array<>();
	public int collectedCount;
	public int destroyedCount;
	public Music soundTrack;
}
