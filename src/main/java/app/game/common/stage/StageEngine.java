/*
 * Owns the scene2d stage and the tables that the screens switch between. selectActors hides every
 * table that was shown through it before, then shows the new ones and remembers them, so the next
 * selection can hide them in turn. show adds tables to the current selection without hiding any.
 * The constructor makes the stage the input processor.
 */
package app.game.common.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.game.level.BaseGameScreen;
import app.world.GameWorld;

/** The stage and its named tables; a selected table is shown, the others that were selected are hidden. */
public class StageEngine {
	/**
	 * FitViewport keeps the WIDTH by HEIGHT virtual size and letterboxes the rest of the window.
	 */
	public final Stage stage = new Stage(new FitViewport(BaseGameScreen.WIDTH, BaseGameScreen.HEIGHT));
	public final Table hudTable = new Table();
	public final Table overlay = new Table();
	public final Table contentGroup = new Table(), panelGroup = new Table(), detailsGroup = new Table(),
			footerGroup = new Table(), resultGroup = new Table(), overlayGroup = new Table(), dialogGroup = new Table(),
			itemGroup = new Table(), startGroup = new Table(), startOverlay = new Table(), defaultFocus = new Table();
	public Table pauseButton = new Table(), restartButton = new Table(), menuButton = new Table();
	public final Array<Table> selectedActors = new Array<>();
	public GameWorld world;

	public StageEngine() {
		hudTable.setFillParent(true);
		// From here on touch and key input go to this stage, so a later StageEngine would take
		// input away from this one.
		Gdx.input.setInputProcessor(stage);
	}

	public void selectActors(Table... actors) {
		for (Table actor : selectedActors) actor.setVisible(false);
		selectedActors.clear();
		show(actors);
	}

	/**
	 * A table passed twice is added twice, and selectActors hides it either way.
	 */
	public void show(Table... actors) {
		for (Table actor : actors) {
			actor.setVisible(true);
			selectedActors.add(actor);
		}
	}

	public void resetView() {
		// Centres the camera on the virtual screen, e.g. at (400, 240) for an 800 by 480 screen.
		stage.getCamera().position.set(BaseGameScreen.WIDTH / 2, BaseGameScreen.HEIGHT / 2, 0);
	}

	public void clearStage() {
		stage.clear();
	}

	public void attachWorld(GameWorld world) {
		this.world = world;
	}
}
