package game.ui;

public class EmptyListener extends d.b.a.x.a.g_2 {

    /**
     * The GameHud argument is ignored; k does nothing and i always returns true.
     */
    public EmptyListener(GameHud gameHud) {
    }

    @Override
    public boolean i(d.b.a.x.a.f_2 event, float x, float y,
                     int pointer, int button) {
        return true;
    }

    @Override
    public void k(d.b.a.x.a.f_2 event, float x, float y,
                  int pointer, int button) {
    }

}
