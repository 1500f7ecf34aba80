/*
 * Click handler that, on each release, checks the HUD's titleLabel visibility and either shows it
 * and adds it to contentGroup or hides it and removes it from there.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ToggleSelectListener extends ClickListener {
    public final GameHud hud;

    public ToggleSelectListener(GameHud gameHud) {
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
        // Flips titleLabel visibility and adds or removes the label in contentGroup to match, so calls
        // alternate.
        if (!hud.titleLabel.isVisible()) {
            hud.titleLabel.setVisible(true);
            // Table.add appends a new cell, and the label is added only while it is hidden.
            hud.contentGroup.add(hud.titleLabel);
        } else {
            hud.titleLabel.setVisible(false);
            // removeActor with true also clears any stage focus the label holds.
            hud.contentGroup.removeActor(hud.titleLabel, true);
        }
    }

}
