package game.ui;

import app.game.actor.BodyInfo;
import app.game.level.BaseGameScreen;
import app.game.stage.StageEngine;
import d.b.a.x.a.k.t;
import d.b.a.x.a.k.y;

public class GameHud extends y{

	public final float cellSize;
    public final StringBuilder textBuilder;

    public d.b.a.x.a.k.n firstBar;
    public d.b.a.x.a.k.n levelBar;
    public d.b.a.x.a.k.n secondBar;
    public d.b.a.x.a.k.l titleLabel;
    public d.b.a.x.a.k.l scoreLabel;
    public d.b.a.x.a.k.l levelLabel;
    public d.b.a.x.a.k.l timeLabel;
    public d.b.a.x.a.k.l goldLabel;
    public d.b.a.x.a.k.l infoLabel;

    public BaseGameScreen game;

    public t skin;
    public y contentGroup;
    public y panelGroup;
    public y footerGroup;
    public y detailsGroup;
    public y resultGroup;
    public y overlayGroup;

    public d.b.a.x.a.k.i backgroundImage;
    public d.b.a.x.a.k.i frameImage;
    public d.b.a.x.a.k.i iconImage;
    public d.b.a.x.a.k.i overlayImage;
	public d.b.a.x.a.k.i pauseImage;
	public d.b.a.x.a.k.i closeImage;
    public boolean paused;
    public float storedX;
    public float storedY;

	public d.b.a.x.a.k.c_2.a_2 buttonStyle;
	public d.b.a.x.a.l.g_2 frontDrawable;
	public d.b.a.x.a.l.g_2 backDrawable;
	public d.b.a.x.a.l.g_2 selectedDrawable;
	public BodyInfo player;

    public static String textBlackButtonStyle = "uiTextBlackBtnSt";
    public static String diaTextBlackButtonStyleMed = "uiDiaTextBlackBtnStMed";

    public GameHud(BaseGameScreen game) {
        super(null);
        // One eleventh of that value; for 1100 the cell size is 100.
        cellSize = ((d.b.a.p.a.l) d.b.a.d_2.b).b/ 11f;
        textBuilder  = new StringBuilder();

		this.game = game;

		final StageEngine gameStage = game.gameCore.stageEngine;
        resultGroup = gameStage.resultGroup;
		skin = game.skin;

        contentGroup = gameStage.contentGroup;
        panelGroup = gameStage.panelGroup;
        detailsGroup = gameStage.detailsGroup;
        footerGroup = gameStage.footerGroup;
        overlayGroup = gameStage.overlayGroup;
        // The shared overlay group starts with j set to false whenever a HUD is built.
        overlayGroup.j = false;

        // All three bars span 0 to 100 in steps of 1; F is 0.5, 0.5 and 0.3.
        firstBar = new d.b.a.x.a.k.n(0f, 100f, 1f, false,
				skin.e("barStFirst", d.b.a.x.a.k.n.a_2.class));
        firstBar.F = 0.5f;

		levelBar = new d.b.a.x.a.k.n(0f, 100f, 1f, false,
				skin.e("barStLev", d.b.a.x.a.k.n.a_2.class));
		levelBar.F = 0.5f;

		secondBar = new d.b.a.x.a.k.n(0f, 100f, 1f, false,
				skin.e("barStSec", d.b.a.x.a.k.n.a_2.class));
		secondBar.F = 0.3f;
    }

	// Picks the button drawable matching the current stage
	public void refreshButtonStyle() {
		// With no progress store, or minStage outside 0 to 3, the style is left unchanged.
		// buttonStyle must already be set, or this throws NullPointerException.
		if (game.progressStore != null) {
			// A higher minStage picks a lower suffix: 3 uses the plain name, 0 uses suffix 3.
			switch (game.progressStore.minStage) {
				case 3:
					this.buttonStyle.a = skin.e("buttLDCUS",
							d.b.a.x.a.l.m.class);
					break;
				case 2:
					this.buttonStyle.a = skin.e("buttLDCUS1",
							d.b.a.x.a.l.m.class);
					break;
				case 1:
					this.buttonStyle.a = skin.e("buttLDCUS2",
							d.b.a.x.a.l.m.class);
					break;
				case 0:
					this.buttonStyle.a = skin.e("buttLDCUS3",
							d.b.a.x.a.l.m.class);
					break;
				default:
					break;
			}
		}
	}


    /**
     * Order: audio stops, the game is marked paused, the HUD controller restarts, then the start
     * group and overlay show.
     */
    public void restartLevel() {
		game.audioController.stop();
        final BaseGameScreen gameScreen = this.game;
        gameScreen.isPaused = true;
        gameScreen.hudController.start(game);
        // The stage is reached through the application's current screen, which need not be
        // this.game.
        StageEngine stage = gameScreen.screenState.application.screen.gameCore.stageEngine;
        stage.show(stage.startGroup, stage.startOverlay);
    }


	public void showFrontDrawable() {
		contentGroup.S0(selectedDrawable);
	}

	/**
	 * Width is set on p0().a only; the height goes to both a and c.
	 */
	public final void setBarSize(d.b.a.x.a.k.n bar, float width, float height) {
		bar.p0().a.o(width);
		bar.p0().a.e(height);
		bar.p0().c.e(height);
	}

}
