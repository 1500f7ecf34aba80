/*
 * Builds the HUD once, in the constructor. The first row holds three skin icons, each followed by
 * a bar, then the content group. Under it a table of buttons, each with its own listener, runs in
 * two rows. The HUD then goes at the top of the stage engine's hudTable, and the MENU button is
 * handed to the stage engine. start, reset and refresh pass work on to the screen and the HUD.
 */
package app.game.screens;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.game.level.BaseGameScreen;
import game.ui.*;

/** Builds the HUD: its bars, its budget, damage and bonus icons, and a button for each listener. */
public class HudController {
	public final BaseGameScreen game;
	public final GameHud hud;
	public final TextButton menuButton;
	/** The buttons in two rows of their own, so that the bars' columns don't widen them past the stage. */
	final Table buttonTable = new Table();

	public HudController(BaseGameScreen game) {
		this.game = game;
		hud = new GameHud(game);
		hud.iconImage = new Image(game.skin.getDrawable("iconBudget"));
		hud.backgroundImage = new Image(game.skin.getDrawable("iconDamage"));
		hud.frameImage = new Image(game.skin.getDrawable("iconBonus"));
		hud.frontDrawable = game.skin.getDrawable("hitFrame");
		hud.buttonStyle = new Button.ButtonStyle(game.skin.get(GameHud.textBlackButtonStyle, TextButton.TextButtonStyle.class));
		hud.titleLabel = new Label("", game.skin.get("dialogLabelStyleBig", Label.LabelStyle.class));
		hud.titleLabel.setVisible(false);
		// Icons take a quarter of the cell size, e.g. 25 for a cell size of 100.
		hud.add(hud.iconImage).size(hud.cellSize / 4);
		hud.add(hud.firstBar);
		hud.add(hud.backgroundImage).size(hud.cellSize / 4);
		hud.add(hud.levelBar);
		hud.add(hud.frameImage).size(hud.cellSize / 4);
		hud.add(hud.secondBar);
		// This row ends after seven cells, and row() starts the button row below it.
		hud.add(hud.contentGroup).row();
		// colspan(7) spans the seven cells above, so the button table sits under the whole bar
		// row.
		hud.add(buttonTable).colspan(7);
		// The first cell is a plain button with no text or listener, at icon size.
		buttonTable.add(new Button(hud.buttonStyle)).size(hud.cellSize / 4);
		addButton("JUMP", new JumpListener(hud));
		addButton("FIRE", new FireListener(hud));
		addButton(">>", new SpeedUpListener(hud));
		addButton("<<", new SlowDownListener(hud));
		addButton("ROT", new FixedRotationListener(hud));
		addButton("SWITCH", new PlayerSwitchListener(hud));
		addButton("ITEM", new ItemUseListener(hud));
		addButton("LEVEL", new LevelListener(hud));
		// The first row holds the blank button and eight labelled ones; the second row starts here
		// with RESTART.
		buttonTable.row();
		addButton("RESTART", new RestartListener(hud));
		addButton("RESUME", new ResumeListener(hud));
		addButton("RESET", new ResetListener(hud));
		addButton("SOUND", new FlagToggleListener(hud));
		addButton("TITLE", new ToggleSelectListener(hud));
		addButton("CRASH", new CrashTestListener(hud));
		// MENU is kept so that setMenuVisible can show or hide it.
		menuButton = addButton("MENU", new EmptyListener(hud));
		hud.top();
		game.gameCore.stageEngine.hudTable.top().add(hud);
		// Replaces the stage engine's own menu table with this button.
		game.gameCore.stageEngine.menuButton = menuButton;
	}

	TextButton addButton(String text, EventListener listener) {
		TextButton button = new TextButton(text, game.skin, GameHud.textBlackButtonStyle);
		button.addListener(listener);
		// Each button gets 2 pixels of padding on every side.
		buttonTable.add(button).pad(2);
		return button;
	}

	/** Starts the level again from the start group. */
	public void start(BaseGameScreen game) {
		// Acts on the screen passed in rather than the one held in the game field.
		game.initPhysicsWorld();
	}

	public void refresh() {
		hud.refreshButtonStyle();
		// The bar shows ten times the difficulty level, e.g. level 3 shows 30.
		hud.levelBar.setValue(game.progressStore.difficultyLevel * 10);
	}

	public void reset() {
		game.resetLevel();
	}

	public void setMenuVisible(boolean visible) {
		menuButton.setVisible(visible);
	}
}
