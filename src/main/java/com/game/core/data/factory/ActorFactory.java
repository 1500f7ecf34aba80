package com.game.core.data.factory;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.actor.BodyActor;
import app.game.core.entity.actor.CompositeActor;
import app.game.level.BaseGameScreen;
import com.game.core.engine.StageData;

/** Makes the animated actors of a level and of a creature from the main atlas. */
public class ActorFactory {
	public final BaseGameScreen host;

	public ActorFactory(BaseGameScreen host) {
		this.host = host;
	}

	public Animation<TextureRegion> createAnimation(String id, float frameDuration) {
		return host.levelBuilder.stageData.createAnimation(id, frameDuration, Animation.PlayMode.LOOP, host.gameCore.mainAtlas);
	}

	public Animation<TextureRegion> createVariedAnimation(String id, float minDuration, float maxDuration) {
		return createAnimation(id, StageData.randomRange(minDuration, maxDuration));
	}

	/** A creature part named partName, showing the creature's animation as "anim1". */
	public BodyActor createPart(String id, String partName, float height, float mainX, float mainY) {
		CompositeActor part = new CompositeActor();
		part.context = host.worldHost;
		part.partName = partName;
		part.animations.put("anim1", createAnimation(id, 0.1f));
		part.playAnimation("anim1");
		part.setPosition(mainX * 100f, mainY * 100f);
		return part;
	}

	/** Names the actor, gives it its animation at its region's size and centres it on (x, y). */
	public void setupActor(BodyActor actor, float x, float y, String name, Animation<TextureRegion> animation) {
		actor.setName(name);
		actor.setAnimation(animation, host.worldHost, "default");
		TextureRegion frame = animation.getKeyFrame(0);
		actor.setSize(frame.getRegionWidth(), frame.getRegionHeight());
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
	}

	public BodyActor createStaticActor(String id, float x, float y, float width, float height, float ticks) {
		BodyActor actor = new BodyActor(host.worldHost);
		setupActor(actor, x, y, id, createAnimation(id, 0.1f));
		actor.setSize(width, height);
		actor.setOrigin(width / 2, height / 2);
		actor.createStaticBody(x / 100f, y / 100f, width / 100f, height / 100f, ActorConstants.mapFilter, 0.8f);
		actor.hasLifetime = ticks != -1f;
		actor.lifetime = ticks;
		return actor;
	}
}
