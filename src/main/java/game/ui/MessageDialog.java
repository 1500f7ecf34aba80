/*
 * Modal dialog drawn with the skin's "uiDialogWind" style that shows a centered message with
 * either an OK button or YES and NO buttons. Each button carries a boolean that Dialog passes to
 * result when it is clicked: true for OK or YES, false for NO. showMessage hands pendingActors to
 * the screen along with the dialog group before building the dialog, and commitPendingActors later
 * shows whatever tables pendingActors holds through the stage engine and empties it.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.game.level.BaseGameScreen;

/** A dialog that pops up in the center of the screen. */
public class MessageDialog extends Dialog {
	public BaseGameScreen game;

	public static class DialogButton extends TextButton {
		public DialogButton(String text, TextButton.TextButtonStyle style) {
			super(text, style);
		}
	}

	/**
	 * Filled outside this class; read and cleared by commitPendingActors.
	 */
	public Array<Table> pendingActors =
			new Array<>();

	public MessageDialog(String text, BaseGameScreen gameScreen) {
		super(text, gameScreen.skin, "uiDialogWind");
		game = gameScreen;

	}

	/**
	 * Returns the dialog itself so calls can be chained.
	 */
	public Dialog addButton(String text, Object value, TextButton.TextButtonStyle style) {
		final DialogButton button =
				new DialogButton(text, style);
		// Each button is added to the button table, and its value is stored under that button.
		getButtonTable().add(button);
		// Dialog keys the value by this button and passes it to result when the button is clicked.
		setObject(button, value);
		return this;
	}

	public void showMessage(BaseGameScreen gameScreen,
			String text, boolean yesNo) {
		gameScreen.setSelectedActors(pendingActors, gameScreen.gameCore.stageEngine.dialogGroup);
		setModal(true);
		setMovable(false);
		setResizable(false);
		final Label.LabelStyle
		labelStyle = gameScreen.skin.get(
				"dialogLabelStyleBig", Label.LabelStyle.class);
		final Label titleLbl = new Label(text, labelStyle);
		titleLbl.setAlignment(Align.center);
		getContentTable().add(titleLbl);
		// yesNo true gives YES (true) then NO (false); false gives a single OK (true).
		addButton(yesNo ? "YES" : "OK", true,
				gameScreen.skin.get(GameHud.diaTextBlackButtonStyleMed, TextButton.TextButtonStyle.class));
		if (yesNo) {
			addButton("NO", false, 
					gameScreen.skin.get(GameHud.diaTextBlackButtonStyleMed, TextButton.TextButtonStyle.class));
		}
		// The position is set after show so these coordinates override the placement show chose,
		// with the dialog's center at half of WIDTH and HEIGHT.
		show(gameScreen.gameCore.stageEngine.stage);
		setPosition(BaseGameScreen.WIDTH / 2f, 
				BaseGameScreen.HEIGHT / 2f, 
				Align.center);
	}
	
	public void commitPendingActors() {
		// Copied into an array first so the tables shown are unaffected by the clear that follows.
		final Table[] actorsToWrap = 
				pendingActors.toArray(Table.class);
		game.levelBuilder.stageData.screen.gameCore.stageEngine.show(actorsToWrap);
		pendingActors.clear();
	}
}
