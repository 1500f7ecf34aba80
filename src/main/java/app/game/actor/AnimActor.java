/*
 * Draws an animated actor whose animations are stored under string keys, with one of them current
 * at a time. stateTime is advanced in act and picks the current animation's key frame in draw.
 * setAnimation stores an animation, makes it current and restarts its clock; setupAnimation and
 * setRegion build the animation first and then call it. With no current animation the drawable is
 * drawn instead, and children are drawn after either.
 */
package app.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.world.GameWorld;

/** A group that draws one of its named animations, or a drawable, over its bounds. */
public class AnimActor extends Group {
	public GameWorld context;
	/**
	 * Keys are the names given to setAnimation, and playAnimation looks them up here.
	 */
	public final ObjectMap<String, Animation<TextureRegion>> animations = new ObjectMap<>();
	public Animation<TextureRegion> animation;
	public String currentAnimation;
	public String animationId;
	public String partName = "";
	public String type;
	public ObjectMap properties = new ObjectMap();
	public Drawable drawable;
	public BodyInfo owner;
	public int remainingRepeats;
	public boolean hasLifetime;
	public float lifetime;
	public float stateTime;

	public AnimActor() {
	}

	public AnimActor(String name) {
		setName(name);
	}

	public String getPartName() {
		return partName;
	}

	public void playAnimation(String key) {
		currentAnimation = key;
		// An unknown key leaves animation null, so draw falls back to the drawable or draws
		// nothing of its own.
		animation = animations.get(key);
	}

	public void resetAnimation() {
		stateTime = 0;
	}

	public void setupAnimation(String name, float frameDuration, Animation.PlayMode mode, String key, GameWorld world) {
		// The frames come from the main atlas through the level's StageData, so world.screen, its
		// levelBuilder and gameCore must already be set.
		setAnimation(world.screen.levelBuilder.stageData.createAnimation(name, frameDuration, mode,
				world.screen.gameCore.mainAtlas), world, key);
	}

	public void setAnimation(Animation<TextureRegion> animation, GameWorld world, String key) {
		context = world;
		animations.put(key, animation);
		playAnimation(key);
		resetAnimation();
	}

	/** Shows one region, scaled. */
	public void setRegion(TextureRegion region, GameWorld world, float scale) {
		// A one-frame animation with a one-second frame duration, stored under "default", so every
		// key frame is the given region; the actor takes the region's pixel size before the scale
		// is applied.
		setAnimation(new Animation<TextureRegion>(1f, new Array<>(new TextureRegion[] {region})), world, "default");
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setScale(scale);
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	public void setBodyScale(float scale) {
		setScale(scale);
	}

	public void clearSelectedActors() {
		if (context != null) context.screen.clearSelectedActors();
	}

	@Override
	public void act(float delta) {
		stateTime += delta;
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The tint multiplies the actor's alpha by the parent's, e.g. alpha 0.5 under a parent at
		// 0.8 draws at 0.4.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (animation != null) {
			// Drawing about the origin makes rotation and scale, including setBodyScale, turn and
			// grow the frame around that point.
			batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (drawable != null) {
			drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		// Children come after the actor's own frame, so they appear on top of it.
		super.draw(batch, parentAlpha);
	}
}
