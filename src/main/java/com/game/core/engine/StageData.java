package com.game.core.engine;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.game.level.BaseGameScreen;

/** The screen's stage data: animations from the atlases, and the small maths the actors share. */
public class StageData {
	public final BaseGameScreen screen;
	public static int minLimit, maxLimit;

	public StageData(BaseGameScreen screen) {
		this.screen = screen;
	}

	/** The frames named id0, id1, ... (or the one region id) as an animation; null when the atlas has none. */
	public Animation<TextureRegion> createAnimation(String id, float frameDuration, Animation.PlayMode mode, TextureAtlas atlas) {
		Array<TextureRegion> frames = new Array<>();
		for (TextureAtlas.AtlasRegion frame = atlas.findRegion(id + "0"); frame != null; frame = atlas.findRegion(id + frames.size)) {
			frames.add(frame);
		}
		if (frames.isEmpty() && atlas.findRegion(id) != null) frames.add(atlas.findRegion(id));
		return frames.isEmpty() ? null : new Animation<>(frameDuration, frames, mode);
	}

	public static float randomRange(float min, float max) {
		return MathUtils.random(min, max);
	}

	/** A velocity of the given speed from one point towards another. */
	public static Vector2 velocityTowards(Vector2 from, Vector2 to, float speed) {
		return new Vector2(to).sub(from).nor().scl(speed);
	}

	public static void setLimits(int min, int max) {
		minLimit = min;
		maxLimit = max;
	}

	/** percent per cent of value. */
	public static float percent(float value, float percent) {
		return value * percent / 100f;
	}
}
