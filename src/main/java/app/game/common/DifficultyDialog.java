/*
 * A difficulty choice built on scene2d's Dialog with the screen's skin and the uiDialogWind style,
 * whose result method turns the pressed button's value into one of two callbacks.
 */
package app.game.common;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import app.game.level.BaseGameScreen;
import com.game.core.engine.StageData;

/** Asks for the difficulty: the EASY button (true) runs easy, HARD (false) runs hard. */
public class DifficultyDialog extends Dialog {
	public final StageData stageData;
	public final Runnable easy, hard;
	public final Array<Table> focusableButtons = new Array<>();

	public DifficultyDialog(StageData stageData, String title, BaseGameScreen screen, Runnable easy, Runnable hard) {
		super(title, screen.skin, "uiDialogWind");
		this.stageData = stageData;
		this.easy = easy;
		this.hard = hard;
	}

	/**
	 * Any value other than Boolean.TRUE, null included, runs hard.
	 */
	@Override
	protected void result(Object value) {
		(Boolean.TRUE.equals(value) ? easy : hard).run();
	}
}
