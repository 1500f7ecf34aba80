/*
 * Keeps the level's two lists: objects, which also go onto the stage, and creatures, which are
 * stepped together. addObject sets the actor's name, type, friction and optional filter before
 * listing it and adding it to the stage. update passes the frame time to each registered creature
 * in list order.
 */
package com.game.core.engine;

import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.utils.Array;

import app.game.actor.BodyActor;
import app.game.actor.BodyInfo;
import app.game.level.BaseGameScreen;
import app.game.level.LevelBuilder;

/** The level's objects and creatures: puts objects on the stage and updates the creatures each step. */
public class StageWorld {
	public final BaseGameScreen host;
	public final LevelBuilder levelBuilder;
	public final Array<BodyActor> objects = new Array<>();
	public final Array<BodyInfo> creatures = new Array<>();

	public StageWorld(BaseGameScreen host, LevelBuilder levelBuilder) {
		this.host = host;
		this.levelBuilder = levelBuilder;
	}

	public void addObject(BodyActor actor, String name, String kind, float friction, Filter filter) {
		actor.setName(name);
		actor.type = kind;
		actor.fixture.setFriction(friction);
		// With a null filter, the fixture keeps its current filter.
		if (filter != null) actor.fixture.setFilterData(filter);
		objects.add(actor);
		host.gameCore.stageEngine.stage.addActor(actor);
	}

	public void register(BodyInfo creature) {
		creatures.add(creature);
	}

	public void update(float delta) {
		for (BodyInfo creature : creatures) creature.update(delta);
	}

	/**
	 * Only empties both lists; actors stay on the stage and bodies stay in the world.
	 */
	public void clear() {
		objects.clear();
		creatures.clear();
	}
}
