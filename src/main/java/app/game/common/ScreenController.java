package app.game.common;

/** Screen flow flags: chainBusy is true while an item chain runs. */
public class ScreenController {
	public boolean chainBusy;
}
