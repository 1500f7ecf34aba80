/*
 * Click handler that delegates to GameHud.restartLevel on release, which stops audio, pauses the
 * game, restarts the HUD controller and shows the start group; touchDown returns true so touchUp
 * arrives.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RestartListener extends ClickListener {

    public final GameHud hud;

    public RestartListener(GameHud gameHud) {
        hud = gameHud;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y,
                     int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y,
                  int pointer, int button) {
        hud.restartLevel();
    }

}
