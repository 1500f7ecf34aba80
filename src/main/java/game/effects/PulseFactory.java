package game.effects;

import app.game.level.BaseGameScreen;
import d.b.a.d_2;
import d.b.a.u.e_2;
import d.b.a.x.a.b_2;
import d.b.a.x.a.j.a_2;
import d.b.a.x.a.j.k;
import d.b.a.x.a.j.n;

public class PulseFactory {
	public BaseGameScreen game;

	/**
	 * E is called before the new action is added to eff.
	 */
	public static void resetActor(b_2 eff) {
		eff.E();
		eff.B(d_2.c(1.0f, 1.0f, e_2.j));
	}

	/**
	 * Both actions share the same f and h; only m differs, 0.2 for the first and 1 for the second.
	 */
	public static n createPulseGroup(float particleEffect) {
		a_2 first = new a_2();
		first.m = 0.2f;
		first.f = particleEffect;
		first.h = e_2.g;

		a_2 second = new a_2();
		second.m = 1;
		second.f = particleEffect;
		second.h = first.h;

		n bs = new n();
		bs.f.c(first);
		b_2 target = bs.c;
		// A child is bound only when bs.c is already set; otherwise it is just added to bs.f.
		if (target != null) {
			first.c(target);
		}
		bs.f.c(second);
		target = bs.c;
		if (target != null) {
			second.c(target);
		}
		return bs;
	}

	/**
	 * Wraps a fresh group from createPulseGroup, with g set to -1.
	 */
	public static k createPulseCell(float particleEffect) {
		k repeat = new k();
		repeat.g = -1;
		repeat.f = createPulseGroup(particleEffect);
		return repeat;
	}
	
	public PulseFactory(BaseGameScreen game) {
		this.game = game;
	}
}
