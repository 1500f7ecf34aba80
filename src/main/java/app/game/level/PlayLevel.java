package app.game.level;

import com.game.core.assets.AssetLoader;
import game.rating.RatingListener;
import game.services.GameServices;

public class PlayLevel extends BaseGameScreen {

    public PlayLevel(AssetLoader settings, GameSession levelSession, GameServices pluginFactory, RatingListener config, boolean requestReviewOnFinish) {
        super(settings, levelSession, pluginFactory, config, requestReviewOnFinish);
    }

    @Override
    public void onUpdate() {

        // While no overlay is set, the per-frame call is skipped.
        if (overlay != null) {

            overlay.act();
        }
    }

}
