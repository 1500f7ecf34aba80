package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class EmptyListener extends ClickListener {

    /**
     * The GameHud argument is ignored; touchUp does nothing and touchDown always returns true.
     */
    public EmptyListener(GameHud gameHud) {
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y,
                     int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y,
                  int pointer, int button) {
    }

}
