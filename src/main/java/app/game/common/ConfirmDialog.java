/*
 * A confirm dialog on top of MessageDialog that keeps two callbacks and runs one of them when a
 * button's value reaches result.
 */
package app.game.common;

import app.game.level.BaseGameScreen;
import com.game.core.engine.StageData;
import game.ui.MessageDialog;

/** A yes/no message dialog: YES runs onYes, NO runs onNo. */
public class ConfirmDialog extends MessageDialog {
	public final StageData stageData;
	public final Runnable onYes, onNo;

	public ConfirmDialog(StageData stageData, String title, BaseGameScreen screen, Runnable onYes, Runnable onNo) {
		super(title, screen);
		this.stageData = stageData;
		this.onYes = onYes;
		this.onNo = onNo;
	}

	@Override
	protected void result(Object value) {
		// Only Boolean.TRUE picks onYes; false, null or any other value picks onNo, and a null
		// callback is skipped.
		Runnable action = Boolean.TRUE.equals(value) ? onYes : onNo;
		if (action != null) action.run();
	}
}
