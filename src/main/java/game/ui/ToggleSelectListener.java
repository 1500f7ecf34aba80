package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ToggleSelectListener extends ClickListener {
    public final GameHud screen;

    public ToggleSelectListener(GameHud gameHud) {
        screen = gameHud;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y,
                     int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y,
                  int pointer, int button) {
        // Flips titleLabel visibility and adds or removes the label in contentGroup to match, so calls
        // alternate.
        if (!screen.titleLabel.isVisible()) {
            screen.titleLabel.setVisible(true);
            screen.contentGroup.add(screen.titleLabel);
        } else {
            screen.titleLabel.setVisible(false);
            screen.contentGroup.removeActor(screen.titleLabel, true);
        }
    }

}
