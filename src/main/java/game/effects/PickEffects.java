package game.effects;

import app.game.actor.AnimActor;
import app.game.actor.EffectActor;
import app.game.level.BaseGameScreen;
import app.game.level.LevelBuilder;
import app.game.level.ProgressState;
import d.b.a.d_2;
import d.b.a.r.q.a_2.a_3;
import d.b.a.u.n;
import d.b.a.x.a.a_2;
import d.b.a.x.a.b_2;
import d.b.a.x.a.e_2;
import d.b.a.x.a.f_2;
import d.b.a.x.a.h_2;
import d.b.a.x.a.k.c_2;
import d.b.a.x.a.k.g0;
import d.b.a.x.a.k.i;
import d.b.a.x.a.k.y;
import d.b.a.x.a.k.z;
import d.b.a.y.c0;
import game.StageData;
import game.stage.StageEngine;
import game.stage.StageState;
import game.ui.GameHud;

/**
 * Builds pickup effects: a burst actor carries per-item steps whose callbacks apply ball, screw or
 * pickup gains to the HUD progress.
 */
public class PickEffects {
	public BaseGameScreen game;

	public static float unitSize;
	public LevelBuilder screen;
	public static z buttonA;
	public static z buttonJ;	
	public static z buttonE;
	public static z buttonP;
	public static z buttonF;
	public static z buttonI;
	public static z buttonAd;
	public static z buttonO;
	public static z buttonV;
	public static z buttonW;	
	public static z buttonX;
	public static z buttonQ;
	public static z buttonZ;
	public static z buttonR;
	public static z buttonT;
	public static z buttonC;	
	public static z buttonB;
	public static z buttonU;
	public static z buttonD;
	public static z buttonY;	
	public static z buttonH;
	public static z buttonG;
	public static z buttonK;
	public static z buttonS;
	public static z buttonL;	
	public static z buttonN;
	public static z buttonM;
	public static z buttonAa;
	public static z buttonAb;	
	public static z buttonAc;

	public PickEffects(BaseGameScreen mainGame, LevelBuilder gameWorldScreen) {
		game = mainGame;
		screen = gameWorldScreen;
		// unitSize is static, so every new instance overwrites it for all instances, e.g. width
		// 1280 / 16 = 80.
		unitSize = BaseGameScreen.screenWidth / 16.0F;
	}

	/**
	 * The chain holds only the effect name, so the burst's step uses that effect's own panel
	 * position.
	 */
	public static void spawnEffect(PickEffects instance, String effect, String prefab, float phase) {
		final n loc = instance.getSpawnPosition(prefab);
		instance.addBurst(effect, loc.c, loc.d_5, unitSize, phase, effect);
	}

	public static void buildPanel(y parent, i tex, c_2 bgImg, float factor, boolean bg) {
		float pad = StageData.percent(BaseGameScreen.screenHeight, 15.0F);
		b_2 texture = tex;
		if (bg) {
			texture = new i(tex.D, c0.stretch, 1);
		}
		// E.g. factor 120 gives bgFactor 100 and a vertical bgImg offset of (120 - 100) / 2 = 10.
		final float bgFactor = factor / 1.2F;
		e_2 display = new g0();
		texture.c0(factor, factor);
		bgImg.Y(bgFactor);
		// a() runs only when n actually changes.
		if (bgImg.n != pad) {
			bgImg.n = pad;
			bgImg.a();
		}
		bgImg.a0(0, (factor - bgFactor) / 2);
		texture.a0((-texture.n) / 2, 0);
		display.k0(bgImg);
		display.k0(texture);
		String texName = tex.h;
		if (texName != null) {
			texName.equals("levelDiff");
		}
		d.b.a.x.a.k.d_2 cell = parent.B0(display);
		cell.f(factor);
		cell.o(pad);
		// E.g. width 1280 gives 12.8.
		cell.i(BaseGameScreen.screenWidth / 100.0F);
		cell.j(factor / 2);
		parent.J0(display);
	}

	public static n getCenter(b_2 ch) {
		n itemPos = new n(0, 0);
		ch.Q(null, itemPos);
		return itemPos;
	}

	/**
	 * For each chain element, a step built from its panel position and then its spawn action are
	 * added in that order. d_2.q() always goes last, after every element.
	 */
	public final void addBurst(final String particleEffect, final float targetX, final float targetY, final float size, final float phase, final String... chain) {
		AnimActor furFx = new AnimActor(particleEffect);
		furFx.setupAnimation(particleEffect, 0.2f, a_3.LOOP, "default", game.worldHost);
		h_2 stage = game.gameCore.engine.stage;
		furFx.a0(targetX, targetY);
		furFx.c0(size, size);
		stage.e.k0(furFx);
		d.b.a.x.a.j.n parallel = new d.b.a.x.a.j.n();
		for (String element : chain) {
			final n itemPos = getSpawnPosition(element);
			d.b.a.x.a.j.g_2 step = new d.b.a.x.a.j.g_2();
			a_2 move = d_2.n(itemPos.c, itemPos.d_5, 0.5f, null);
			step.f.c(move);
			b_2 target = step.c;
			if (target != null) {
				move.c(target);
			}
			parallel.f.c(step);
			// Added actions are bound only when the container's c is already set.
			target = parallel.c;
			if (target != null) {
				step.c(target);
			}
			a_2 callAction = d_2.s(makeSpawnAction(element, phase));
			parallel.f.c(callAction);
			target = parallel.c;
			if (target != null) {
				callAction.c(target);
			}
		}
		a_2 last = d_2.q();
		parallel.f.c(last);
		b_2 target = parallel.c;
		if (target != null) {
			last.c(target);
		}
		furFx.B(parallel);
	}

	public final Runnable makeSpawnAction(final String element, final float phase) {
		Runnable action;
		switch (element) {
		case "0_ball":
			action = new Runnable() {
					@Override
					public void run() {
						playPickEffect(getSpawnPosition(element));
						ProgressState progress = game.worldHost.hud.progress;
						float amount = phase;
						// EASY only: level 2 multiplies by 1.4, level 3 by 1.3, level 4 by 1.25
						// and level 5 by 1.2; any other level multiplies by 1.5. E.g. phase 5 on
						// level 3 gives 6.5.
						if (progress.difficulty.equals("EASY")) {
							// Easy difficulty scales the amount by level
							switch (progress.game.level) {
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
							default:
								amount *= 1.5f;
								break;
							}
						}
						float current = progress.ballLevel;
						// Both the gain and the indicator refresh happen only while ballLevel is
						// below maxBallLevel.
						if (current < ProgressState.maxBallLevel) {
							progress.ballLevel = current + amount;
							progress.updateIndicator(progress.game.gameCore.engine.panel.ballImage, progress.ballLevel);
						}
					}
				};
			break;
		case "0_screw":
			action = new Runnable() {
				@Override
				public void run() {
					playPickEffect(getSpawnPosition(element));
					ProgressState progress = game.worldHost.hud.progress;
					float amount = phase;
					BaseGameScreen owner = progress.game;
					// Mode 0 gets no screw gain. Otherwise the level is capped at 100, e.g. 95 +
					// 10 gives 100.
					if (owner.mode != 0) {
						progress.screwLevel += amount;
						if (progress.screwLevel > 100.0f) {
							progress.screwLevel = 100.0f;
						}
						progress.updateIndicator(owner.gameCore.engine.panel.backgroundImage, progress.screwLevel);
					}
				}
			};
			break;
		case "0_catKind":
			action = new Runnable() {
				@Override
				public void run() {
					playPickEffect(getSpawnPosition(element));
					ProgressState progress = game.worldHost.hud.progress;
					StageState state = progress.game.stageState;
					state.playSound(state.sounds.get("pickUpZiri"));
					// pickups counts in every mode; scoredPickups only when mode is not 0.
					if (progress.game.mode != 0) {
						progress.scoredPickups++;
					}
					progress.pickups++;
					// Both follow-up bursts start at the cat icon position and pass the same
					// phase.
					spawnEffect(PickEffects.this, "0_screw", element, phase);
					spawnEffect(PickEffects.this, "0_ball", element, phase);
				}
			};
			break;
		case "astBonus":
			action = new Runnable() {
					@Override
					public void run() {
						final n loc = getSpawnPosition(element);
						playPickEffect(loc);
						// The follow-up ball burst uses a fixed amount of 5, whatever the phase.
						addBurst("0_ball", loc.c, loc.d_5, unitSize, 5f, "0_ball");
					}
				};
			break;
		// "fail" and any unknown name get a no-op, so callers always receive a non-null Runnable.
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
	 * "fail", "0_screw" and any unknown name all resolve to the background image. Each call
	 * returns a new object from getCenter.
	 */
	public final n getSpawnPosition(final String element) {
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
			return getCenter(game.gameCore.engine.panel.ballImage);
		case 1:
			return getCenter(game.gameCore.engine.panel.frameImage);
		case 2:
			return getCenter(game.gameCore.engine.panel.iconImage);
		case 3:
			return getCenter(game.gameCore.engine.panel.backgroundImage);
		case 4:
			return getCenter(game.gameCore.engine.panel.backgroundImage);
		default:
			return getCenter(game.gameCore.engine.panel.backgroundImage);
		}
	}

	public final void fadeOut(EffectActor effect, float duration, float x, float y) {
		effect.E0(x, y);
		d.b.a.u.e_2.o interpolation = d.b.a.u.e_2.e;
		d.b.a.x.a.j.a_2 fade = d_2.a(d.b.a.x.a.j.a_2.class);
		fade.m = 0.0f;
		fade.f = duration;
		fade.h = interpolation;
		effect.B(d_2.t(fade, d_2.q()));
	}

	public final void playPickEffect(n loc) {
		final float targetX = loc.c;
		final float targetY = loc.d_5;
		AnimActor furFx = new AnimActor("0_pickUI");
		furFx.setupAnimation("0_pickUI", 0.05f, a_3.NORMAL, "default", game.worldHost);
		StageEngine st = game.gameCore.engine;
		h_2 stage = st.stage;
		// The effect is 1.5 times the icon size and shifted back by half the growth to stay
		// centred, e.g. iconSize 64 gives size 96 and offset 16.
		float fac = 1.5f;
		float baseSize = st.panel.iconSize * fac;
		float desp = (baseSize - st.panel.iconSize) / 2;
		furFx.c0(baseSize, baseSize);
		furFx.f0(targetX - desp);
		furFx.g0(targetY - desp);
		stage.e.k0(furFx);
		furFx.B(d_2.t(d_2.c(0.0f, 1.0f, null), d_2.q()));
	}

	public AnimActor createEffect(String name, float particleEffect, a_3 mode, float spacing) {
		AnimActor gfx = new AnimActor(name);
		gfx.setupAnimation(name, spacing, mode, "default", game.worldHost);
		gfx.F0(particleEffect);
		return gfx;
	}
	
	/**
	 * The label is a single space, and styleName is not passed to the button.
	 */
	public z createButton(final String s) {
		final String styleName = GameHud.textBlackButtonStyle;
		z infoButton = new z(" ", game.skin.e("uiDiaTextBlackBtnStSmall", z.a_2.class));
		infoButton.D(new d.b.a.x.a.g_2() {
			@Override
			public boolean i(f_2 event, float x, float y, int pointer, int button) {
				return true;
			}
			/**
			 * Alert message.
			 */
			@Override
			public void k(f_2 event, float x, float y, int pointer, int button) {
				PickEffects.this.game.showMessageDialog(s, null);
			}
		});
		return infoButton;
	}
}
