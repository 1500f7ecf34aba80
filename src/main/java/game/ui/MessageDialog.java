package game.ui;

import app.game.level.BaseGameScreen;
import d.b.a.x.a.k.y;
import d.b.a.x.a.k.z;

/** A dialog that pops up in the center of the screen. */
public class MessageDialog extends d.b.a.x.a.k.f_2 {
	public BaseGameScreen game;

	public static class DialogButton extends z {
		public DialogButton(String text, z.a_2 style) {
			super(text, style);
		}
	}

	/**
	 * Filled by showMessage and handed back by commitPendingActors, which empties it.
	 */
	public d.b.a.y.a_2<y> pendingActors =
			new d.b.a.y.a_2<>();

	public MessageDialog(String text, BaseGameScreen gameScreen) {
		super(text, gameScreen.skin, "uiDialogWind");
		game = gameScreen;

	}

	public d.b.a.x.a.k.f_2 addButton(String text, Object value, z.a_2 style) {
		final DialogButton button =
				new DialogButton(text, style);
		// Each button is added to F0, and its value is stored in H0 under that button.
		F0.B0(button);
		H0.m(button, value);
		return this;
	}

	public void showMessage(BaseGameScreen gameScreen,
			String text, boolean yesNo) {
		// Pending actors are gathered before the dialog content is built.
		gameScreen.setSelectedActors(pendingActors, gameScreen.gameCore.stageEngine.dialogGroup);
		v0 = true;
		u0 = false;
		w0 = false;
		final d.b.a.x.a.k.l.a_2
		labelStyle = gameScreen.skin.e(
				"dialogLabelStyleBig", d.b.a.x.a.k.l.a_2.class);
		final d.b.a.x.a.k.l titleLbl = new d.b.a.x.a.k.l(text, labelStyle);
		titleLbl.p0(1);
		E0.B0(titleLbl);
		// YES and OK both carry true; NO, added only for yes/no dialogs, carries false.
		addButton(yesNo ? "YES" : "OK", true,
				gameScreen.skin.e(GameHud.diaTextBlackButtonStyleMed, z.a_2.class));
		if (yesNo) {
			addButton("NO", false, 
					gameScreen.skin.e(GameHud.diaTextBlackButtonStyleMed, z.a_2.class));
		}
		W0(gameScreen.gameCore.stageEngine.stage);
		// Half of WIDTH and HEIGHT; for 800 by 480 that is 400, 240.
		b0(BaseGameScreen.WIDTH / 2f, 
				BaseGameScreen.HEIGHT / 2f, 
				1);
	}
	
	/**
	 * Call after showMessage; the list is cleared afterwards, so a second call shows nothing.
	 */
	public void commitPendingActors() {
		final y[] actorsToWrap = 
				pendingActors.O(y.class);
		game.screenState.application.screen.gameCore.stageEngine.show(actorsToWrap);
		pendingActors.clear();
	}
}
