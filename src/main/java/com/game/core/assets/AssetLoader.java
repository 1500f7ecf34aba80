package com.game.core.assets;

import com.badlogic.gdx.assets.AssetManager;

/** Loads the game's assets. */
public class AssetLoader extends AssetManager {
}
