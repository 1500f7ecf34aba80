/*
 * Passes every constructor argument to PlayLevel unchanged; isDesktop picks the desktop branch,
 * which DesktopLauncher turns on by passing true.
 */
package app.game.level;

import com.game.core.assets.AssetLoader;
import game.rating.RatingListener;
import game.services.GameServices;

/** The game that the launchers start. */
public class GameScreen extends PlayLevel {

    public GameScreen(AssetLoader assetLoader, GameSession session, GameServices services, RatingListener rating, boolean isDesktop) {
        super(assetLoader, session, services, rating, isDesktop);
    }
}
