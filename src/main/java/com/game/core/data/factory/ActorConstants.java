/*
 * Shared static values. Each filter sets only its category bit, one bit per filter (1, 2, 4, 8),
 * and keeps Filter's default mask and group, so these categories alone block no collisions.
 */
package com.game.core.data.factory;

import com.badlogic.gdx.physics.box2d.Filter;

import app.game.core.physics.joint.JointFactory;

/** Collision filters, the pixels-per-metre scale and the joint factory shared by all actors. */
public class ActorConstants {
	/**
	 * A 200-pixel sprite at this scale spans 2 metres.
	 */
	public static final float PPM = 100f;
	public static final Filter mapFilter = filter(0x0001);
	public static final Filter BODY_FILTER = filter(0x0002);
	public static final Filter SHAPE_FILTER = filter(0x0004);
	public static final Filter SENSOR_FILTER = filter(0x0008);
	public static final JointFactory JOINTS = new JointFactory();

	static Filter filter(int category) {
		Filter filter = new Filter();
		filter.categoryBits = (short) category;
		return filter;
	}
}
