/*
 * Game screen that, on each update, steps its overlay only when one exists; construction is left
 * entirely to BaseGameScreen.
 */
package app.game.level;

import com.game.core.assets.AssetLoader;
import game.rating.RatingListener;
import game.services.GameServices;

public class PlayLevel extends BaseGameScreen {

    public PlayLevel(AssetLoader assetLoader, GameSession settings, GameServices gameServices, RatingListener ratingListener, boolean isDesktop) {
        super(assetLoader, settings, gameServices, ratingListener, isDesktop);
    }

    @Override
    public void onUpdate() {

        if (overlay != null) {

            overlay.act();
        }
    }

}
