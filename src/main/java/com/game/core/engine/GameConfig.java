package com.game.core.engine;

import com.badlogic.gdx.math.Vector2;

/**
 * Shared physics and cost settings: the level world's gravity and what a shot takes from the
 * budget (more while the fire button is held).
 */
public final class GameConfig {

    public static final Vector2 gravity = new Vector2(0f, -9.8f);
    public static final float shotCost = 2f;
    public static final float heldShotCost = 5f;

    private GameConfig() {
    }
}
