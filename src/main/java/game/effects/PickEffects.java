/*
 * Plays animated pickup effects on the HUD and applies their gains to the game's progress state.
 * addBurst puts a looping actor on the stage root and moves it to each chain element's HUD anchor
 * in turn. After each move it runs that element's action from makeSpawnAction. getSpawnPosition
 * turns element names into HUD image positions through getCenter. Most actions flash a "0_pickUI"
 * animation through playPickEffect and then change budget, maxBudget or the counters, and
 * "0_catKind" starts two more bursts. The static unitSize is set only by the constructor, so an
 * instance must be built before the static spawnEffect is used.
 */
package game.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

import app.game.actor.AnimActor;
import app.game.actor.EffectActor;
import app.game.level.BaseGameScreen;
import app.game.level.LevelBuilder;
import app.game.level.ProgressState;
import com.game.core.engine.StageData;
import app.game.common.stage.StageState;

public class PickEffects {
	/**
	 * Screen that supplies the stage, the HUD images, the progress store, the world host and the
	 * skin to every method here.
	 */
	public BaseGameScreen game;

	/**
	 * Static and set to one sixteenth of the screen width by each constructor, e.g. width 1280
	 * gives 80. The last instance built sets the value that every instance uses as burst size.
	 */
	public static float unitSize;
	public LevelBuilder levelBuilder;
	public static TextButton buttonA;
	public static TextButton buttonJ;	
	public static TextButton buttonE;
	public static TextButton buttonP;
	public static TextButton buttonF;
	public static TextButton buttonI;
	public static TextButton buttonAd;
	public static TextButton buttonO;
	public static TextButton buttonV;
	public static TextButton buttonW;	
	public static TextButton buttonX;
	public static TextButton buttonQ;
	public static TextButton buttonZ;
	public static TextButton buttonR;
	public static TextButton buttonT;
	public static TextButton buttonC;	
	public static TextButton buttonB;
	public static TextButton buttonU;
	public static TextButton buttonD;
	public static TextButton buttonY;	
	public static TextButton buttonH;
	public static TextButton buttonG;
	public static TextButton buttonK;
	public static TextButton buttonS;
	public static TextButton buttonL;	
	public static TextButton buttonN;
	public static TextButton buttonM;
	public static TextButton buttonAa;
	public static TextButton buttonAb;	
	public static TextButton buttonAc;

	public PickEffects(BaseGameScreen mainGame, LevelBuilder levelBuilder) {
		game = mainGame;
		this.levelBuilder = levelBuilder;
		unitSize = BaseGameScreen.screenWidth / 16.0F;
	}

	/**
	 * Starts a burst at the prefab's anchor whose chain holds only the effect name. The burst
	 * therefore moves to the effect's own anchor and applies its action once. For example, effect
	 * "0_screw" with prefab "0_catKind" starts at iconImage and travels to backgroundImage.
	 */
	public static void spawnEffect(PickEffects instance, String effect, String prefab, float phase) {
		final Vector2 loc = instance.getSpawnPosition(prefab);
		instance.addBurst(effect, loc.x, loc.y, unitSize, phase, effect);
	}

	/**
	 * When bg is true, a stretched copy of tex's drawable goes into the group and tex itself is
	 * not added. bgFactor is factor / 1.2, e.g. factor 60 gives 50, and the background is raised
	 * by (60 - 50) / 2 = 5 so it sits centred on the texture's height.
	 */
	public static void buildPanel(Table parent, Image tex, Button bgImg, float factor, boolean bg) {
		float pad = StageData.percent(BaseGameScreen.screenHeight, 15.0F);
		Actor texture = tex;
		if (bg) {
			texture = new Image(tex.getDrawable(), Scaling.stretch, 1);
		}
		final float bgFactor = factor / 1.2F;
		Group display = new WidgetGroup();
		texture.setSize(factor, factor);
		bgImg.setHeight(bgFactor);
		// setWidth fires the size change only when the width actually changes.
		bgImg.setWidth(pad);
		bgImg.setPosition(0, (factor - bgFactor) / 2);
		// A negative x of half the texture's width centres the texture on the group's left edge.
		texture.setPosition((-texture.getWidth()) / 2, 0);
		display.addActor(bgImg);
		display.addActor(texture);
		Cell cell = parent.add(display);
		// The cell takes factor as its size, then its height is overridden with pad.
		cell.size(factor);
		cell.height(pad);
		cell.padLeft(BaseGameScreen.screenWidth / 100.0F);
		cell.padBottom(factor / 2);
	}

	/**
	 * With a null ascendant, the local origin (0,0) is converted through every parent up to the
	 * root. The result is the actor's bottom-left corner in stage coordinates, returned as a new
	 * Vector2.
	 */
	public static Vector2 getCenter(Actor ch) {
		Vector2 itemPos = new Vector2(0, 0);
		ch.localToAscendantCoordinates(null, itemPos);
		return itemPos;
	}

	/**
	 * For each chain element, a step built from its panel position and then its spawn action are
	 * added in that order. The removal always goes last, after every element.
	 */
	public final void addBurst(final String particleEffect, final float targetX, final float targetY, final float size, final float phase, final String... chain) {
		AnimActor burst = new AnimActor(particleEffect);
		// Loops at 0.2 seconds per frame until the sequence removes the actor.
		burst.setupAnimation(particleEffect, 0.2f, Animation.PlayMode.LOOP, "default", game.worldHost);
		Stage stage = game.gameCore.stageEngine.stage;
		burst.setPosition(targetX, targetY);
		burst.setSize(size, size);
		// Added to the stage root, so the start position and every getSpawnPosition target are
		// stage coordinates.
		stage.getRoot().addActor(burst);
		SequenceAction sequence = new SequenceAction();
		for (String element : chain) {
			final Vector2 itemPos = getSpawnPosition(element);
			ParallelAction step = new ParallelAction();
			// Each leg takes 0.5 seconds with a null interpolation. A chain of n elements
			// therefore lasts about n × 0.5 seconds before removal.
			Action move = Actions.moveTo(itemPos.x, itemPos.y, 0.5f, null);
			step.addAction(move);
			sequence.addAction(step);
			// Sits after the move in the sequence, so the element's gain is applied only once the
			// burst reaches that element's anchor.
			Action callAction = Actions.run(makeSpawnAction(element, phase));
			sequence.addAction(callAction);
		}
		Action last = Actions.removeActor();
		sequence.addAction(last);
		burst.addAction(sequence);
	}

	/**
	 * Builds the action for one element name. "fail" and unknown names return runnables that do
	 * nothing. The element and phase are captured, so the amount is fixed when the burst is built.
	 */
	public final Runnable makeSpawnAction(final String element, final float phase) {
		Runnable action;
		switch (element) {
		case "0_ball":
			action = new Runnable() {
					@Override
					public void run() {
						playPickEffect(getSpawnPosition(element));
						ProgressState progress = game.progressStore;
						float amount = phase;
						// Compared with equals on difficulty, so difficulty must be non-null
						// whenever a ball action runs.
						if (progress.difficulty.equals("EASY")) {
							// Easy difficulty scales the amount by level
							switch (progress.host.level) {
							case 2:
								amount *= 1.4f;
								break;
							case 3:
								amount *= 1.3f;
								break;
							case 4:
								amount *= 1.25f;
								break;
							case 5:
								amount *= 1.2f;
								break;
							// Every level not listed, including 0 and 1, takes the largest factor.
							// For example, phase 10 gives 15 here and 13 at level 3.
							default:
								amount *= 1.5f;
								break;
							}
						}
						float current = progress.budget;
						// Both the gain and the indicator refresh happen only while budget is
						// below baseSize.
						if (current < ProgressState.baseSize) {
							// The sum is not capped, so a budget just below baseSize can end above
							// it after one gain.
							progress.budget = current + amount;
							// Refreshes the icon image's indicator with the new budget.
							progress.toggleEffect(progress.host.gameCore.hudLayer.hud.iconImage, progress.budget);
						}
					}
				};
			break;
		case "0_screw":
			action = new Runnable() {
				@Override
				public void run() {
					playPickEffect(getSpawnPosition(element));
					ProgressState progress = game.progressStore;
					float amount = phase;
					BaseGameScreen owner = progress.host;
					// Level 0 gets no screw gain. Otherwise the level is capped at 100, e.g. 95 +
					// 10 gives 100.
					if (owner.level != 0) {
						// The phase is added without the difficulty scaling that the ball action
						// applies.
						progress.maxBudget += amount;
						if (progress.maxBudget > 100.0f) {
							progress.maxBudget = 100.0f;
						}
						progress.toggleEffect(owner.gameCore.hudLayer.hud.backgroundImage, progress.maxBudget);
					}
				}
			};
			break;
		case "0_catKind":
			action = new Runnable() {
				@Override
				public void run() {
					playPickEffect(getSpawnPosition(element));
					ProgressState progress = game.progressStore;
					StageState state = progress.host.stageState;
					// Plays the sound stored under the "pickUpZiri" key in the stage state's sound
					// map.
					state.playSound(state.sounds.get("pickUpZiri"));
					// coinCount counts on every level; frameCount only when the level is not 0.
					if (progress.host.level != 0) {
						progress.frameCount++;
					}
					progress.coinCount++;
					// Both bursts start from this element's anchor, iconImage. Each applies its
					// own gain on arrival, so one pickup gives a screw gain and then a ball gain
					// with the same phase.
					spawnEffect(PickEffects.this, "0_screw", element, phase);
					spawnEffect(PickEffects.this, "0_ball", element, phase);
				}
			};
			break;
		case "astBonus":
			action = new Runnable() {
					@Override
					public void run() {
						final Vector2 loc = getSpawnPosition(element);
						playPickEffect(loc);
						// The ball burst uses a fixed phase of 5 instead of this element's phase.
						// On Easy at level 2, for example, it adds 5 × 1.4 = 7 to budget.
						addBurst("0_ball", loc.x, loc.y, unitSize, 5f, "0_ball");
					}
				};
			break;
		case "fail":
			action = new Runnable() {
					@Override
					public void run() {
					}
				};
			break;
		default:
			action = new Runnable() {
				@Override
				public void run() {
				}
			};
		}
		return action;
	}

	/**
	 * Maps a name to a token, then the token to a HUD image. "0_ball" and "0_catKind" share
	 * iconImage, "astBonus" uses frameImage, and "fail", "0_screw" and unknown names use
	 * backgroundImage.
	 */
	public final Vector2 getSpawnPosition(final String element) {
		int token = -1;
		switch (element) {
		case "0_ball":
			token = 0;
			break;
		case "astBonus":
			token = 1;
			break;
		case "0_catKind":
			token = 2;
			break;
		case "fail":
			token = 3;
			break;
		case "0_screw":
			token = 4;
			break;
		}
		switch (token) {
		case 0:
			return getCenter(game.gameCore.hudLayer.hud.iconImage);
		case 1:
			return getCenter(game.gameCore.hudLayer.hud.frameImage);
		case 2:
			return getCenter(game.gameCore.hudLayer.hud.iconImage);
		case 3:
			return getCenter(game.gameCore.hudLayer.hud.backgroundImage);
		case 4:
			return getCenter(game.gameCore.hudLayer.hud.backgroundImage);
		default:
			return getCenter(game.gameCore.hudLayer.hud.backgroundImage);
		}
	}

	/**
	 * Places the effect, fades its alpha to 0 over duration with fade interpolation, then removes
	 * it from its parent.
	 */
	public final void fadeOut(EffectActor effect, float duration, float x, float y) {
		effect.setPosition(x, y);
		Interpolation interpolation = Interpolation.fade;
		AlphaAction fade = Actions.action(AlphaAction.class);
		fade.setAlpha(0.0f);
		fade.setDuration(duration);
		fade.setInterpolation(interpolation);
		effect.addAction(Actions.sequence(fade, Actions.removeActor()));
	}

	public final void playPickEffect(Vector2 loc) {
		final float targetX = loc.x;
		final float targetY = loc.y;
		AnimActor pick = new AnimActor("0_pickUI");
		// Plays once at 0.05 seconds per frame.
		pick.setupAnimation("0_pickUI", 0.05f, Animation.PlayMode.NORMAL, "default", game.worldHost);
		Stage stage = game.gameCore.stageEngine.stage;
		// The effect is 1.5 times the cell size and shifted back by half the growth to stay
		// centred, e.g. cellSize 64 gives size 96 and offset 16.
		float fac = 1.5f;
		float effectSize = game.gameCore.hudLayer.hud.cellSize * fac;
		float offset = (effectSize - game.gameCore.hudLayer.hud.cellSize) / 2;
		pick.setSize(effectSize, effectSize);
		pick.setX(targetX - offset);
		pick.setY(targetY - offset);
		stage.getRoot().addActor(pick);
		// Fades to alpha 0 over one second, then removes itself from the stage.
		pick.addAction(Actions.sequence(Actions.alpha(0.0f, 1.0f, null), Actions.removeActor()));
	}

	/**
	 * Returns a scaled animated actor that is not added to any stage, so the caller must add it.
	 */
	public AnimActor createEffect(String name, float scale, Animation.PlayMode mode, float frameDuration) {
		AnimActor effect = new AnimActor(name);
		effect.setupAnimation(name, frameDuration, mode, "default", game.worldHost);
		effect.setScale(scale);
		return effect;
	}
	
	/**
	 * The label is a single space.
	 */
	public TextButton createButton(final String s) {
		// The style is looked up by name in the game's skin. s is shown only when the button is
		// released.
		TextButton infoButton = new TextButton(" ", game.skin.get("uiDiaTextBlackBtnStSmall", TextButton.TextButtonStyle.class));
		infoButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			/**
			 * Alert message.
			 */
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Release coordinates are not checked, so the dialog opens wherever the pointer is
				// released.
				PickEffects.this.game.showMessageDialog(s, null);
			}
		});
		return infoButton;
	}
}
