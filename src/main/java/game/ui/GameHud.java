/*
 * Table that gathers what the HUD's listeners and screens reach through it: the owning
 * BaseGameScreen, the skin, the stage engine's shared groups and three progress bars built here.
 * Fields such as player, buttonStyle and frontDrawable are left unset by the constructor and must
 * be assigned before the methods or listeners that read them run. refreshButtonStyle swaps the
 * button's up drawable by the progress store's minStage, restartLevel drives the game back to its
 * start screen, and setBarSize resizes a bar through its style's drawables.
 */
package game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import app.game.actor.BodyInfo;
import app.game.level.BaseGameScreen;
import app.game.common.stage.StageEngine;

public class GameHud extends Table{

	public final float cellSize;
    public final StringBuilder textBuilder;

    public ProgressBar firstBar;
    public ProgressBar levelBar;
    public ProgressBar secondBar;
    public Label titleLabel;
    public Label scoreLabel;
    public Label levelLabel;
    public Label timeLabel;
    public Label goldLabel;
    public Label infoLabel;

    public BaseGameScreen game;

    public Skin skin;
    public Table contentGroup;
    public Table panelGroup;
    public Table footerGroup;
    public Table detailsGroup;
    public Table resultGroup;
    public Table overlayGroup;

    public Image backgroundImage;
    public Image frameImage;
    public Image iconImage;
    public Image overlayImage;
	public Image pauseImage;
	public Image closeImage;
    public boolean paused;
    public float storedX;
    public float storedY;

	public Button.ButtonStyle buttonStyle;
	public Drawable frontDrawable;
	public Drawable backDrawable;
	public Drawable selectedDrawable;
	public BodyInfo player;

    public static String textBlackButtonStyle = "uiTextBlackBtnSt";
    public static String diaTextBlackButtonStyleMed = "uiDiaTextBlackBtnStMed";

    public GameHud(BaseGameScreen game) {
        // The Table itself gets no skin; the skin is kept in the field below and read by name.
        super(null);
        // One cell is an eleventh of the screen width, e.g. a 1100-pixel-wide screen gives 100.
        cellSize = Gdx.graphics.getWidth()/ 11f;
        textBuilder  = new StringBuilder();

		this.game = game;

		// The groups are references into the stage engine, so changes made through the HUD apply
		// to the stage's own groups.
		final StageEngine gameStage = game.gameCore.stageEngine;
        resultGroup = gameStage.resultGroup;
		skin = game.skin;

        contentGroup = gameStage.contentGroup;
        panelGroup = gameStage.panelGroup;
        detailsGroup = gameStage.detailsGroup;
        footerGroup = gameStage.footerGroup;
        overlayGroup = gameStage.overlayGroup;
        // The shared overlay group starts hidden whenever a HUD is built.
        overlayGroup.setVisible(false);

        // All three bars span 0 to 100 in steps of 1; they animate over 0.5, 0.5 and 0.3 s.
        firstBar = new ProgressBar(0f, 100f, 1f, false,
				skin.get("barStFirst", ProgressBar.ProgressBarStyle.class));
        firstBar.setAnimateDuration(0.5f);

		levelBar = new ProgressBar(0f, 100f, 1f, false,
				skin.get("barStLev", ProgressBar.ProgressBarStyle.class));
		levelBar.setAnimateDuration(0.5f);

		secondBar = new ProgressBar(0f, 100f, 1f, false,
				skin.get("barStSec", ProgressBar.ProgressBarStyle.class));
		secondBar.setAnimateDuration(0.3f);
    }

	// Picks the button drawable matching the current stage
	public void refreshButtonStyle() {
		// With no progress store the button style is left as it was.
		if (game.progressStore != null) {
			// minStage 3, 2, 1 and 0 pick "buttLDCUS", "buttLDCUS1", "buttLDCUS2" and
			// "buttLDCUS3"; e.g. minStage 2 gives "buttLDCUS1", and any other value leaves the
			// drawable unchanged.
			switch (game.progressStore.minStage) {
				case 3:
					// buttonStyle must already be assigned here, as only its up field is written.
					this.buttonStyle.up = skin.get("buttLDCUS",
							Drawable.class);
					break;
				case 2:
					this.buttonStyle.up = skin.get("buttLDCUS1",
							Drawable.class);
					break;
				case 1:
					this.buttonStyle.up = skin.get("buttLDCUS2",
							Drawable.class);
					break;
				case 0:
					this.buttonStyle.up = skin.get("buttLDCUS3",
							Drawable.class);
					break;
				default:
					break;
			}
		}
	}


    public void restartLevel() {
		// Audio stops and the game is marked paused before the HUD controller restarts and the
		// start group and overlay are shown.
		game.audioController.stop();
        game.isPaused = true;
        game.hudController.start(game);
        // The stage engine is reached through the level builder's screen rather than game.gameCore
        // directly.
        StageEngine stage = game.levelBuilder.stageData.screen.gameCore.stageEngine;
        stage.show(stage.startGroup, stage.startOverlay);
    }


	public void showFrontDrawable() {
		// A null frontDrawable leaves contentGroup with no background.
		contentGroup.setBackground(frontDrawable);
	}

	/**
	 * Width is set on the background only; the height goes to both background and knob.
	 */
	public final void setBarSize(ProgressBar bar, float width, float height) {
		// The style's drawables are changed in place, so every bar sharing this style or these
		// drawables is resized too.
		bar.getStyle().background.setMinWidth(width);
		bar.getStyle().background.setMinHeight(height);
		bar.getStyle().knob.setMinHeight(height);
	}

}
