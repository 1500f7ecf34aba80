/*
 * Runnable that keeps a position, a duration and a count. When run, it asks the owning factory's
 * game screen to spawn a burst effect at that point with those values.
 */
package game.effects;

import com.badlogic.gdx.math.Vector2;


public class MoveEffectTask implements Runnable {
	public final PulseFactory owner;
	public final float x;
	public final float y;
	public final float duration;
	public final int count;

	@Override
	public void run() {
		owner.game.spawnBurstEffect(new Vector2(x, y), duration, count);
	}

	public MoveEffectTask(PulseFactory pulseFactory, float x, float y, float duration, int count) {
		this.owner = pulseFactory;
		this.x = x;
		this.y = y;
		this.duration = duration;
		this.count = count;
	}
}
