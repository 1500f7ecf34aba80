package app.game.assets;

import com.game.core.assets.AssetLoader;

/** The asset loader that BaseGameScreen makes for itself off the desktop. */
public class DesktopAssetLoader extends AssetLoader {
}
