package game.ui;

public class RestartListener extends d.b.a.x.a.g_2 {

    public final GameHud screen;

    public RestartListener(GameHud gameHud) {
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
        // Goes through GameHud.restartLevel, which stops audio, pauses, and shows the start group.
        screen.restartLevel();
    }

}
