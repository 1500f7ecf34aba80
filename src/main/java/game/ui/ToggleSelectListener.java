package game.ui;

public class ToggleSelectListener extends d.b.a.x.a.g_2 {
    public final GameHud screen;

    public ToggleSelectListener(GameHud gameHud) {
        screen = gameHud;
    }

    @Override
    public boolean i(d.b.a.x.a.f_2 event, float x, float y,
                     int pointer, int button) {
        return true;
    }

    @Override
    public void k(d.b.a.x.a.f_2 event, float x, float y,
                  int pointer, int button) {
        // Flips titleLabel.j and adds or removes the label in contentGroup to match, so calls
        // alternate.
        if (!screen.titleLabel.j) {
            screen.titleLabel.j = true;
            screen.contentGroup.B0(screen.titleLabel);
        } else {
            screen.titleLabel.j = false;
            screen.contentGroup.v0(screen.titleLabel, true);
        }
    }

}
