package game.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.game.level.BaseGameScreen;

public class PulseFactory {
	public BaseGameScreen game;

	/**
	 * clearActions is called before the new action is added to eff.
	 */
	public static void resetActor(Actor eff) {
		eff.clearActions();
		eff.addAction(Actions.alpha(1.0f, 1.0f, Interpolation.smooth));
	}

	/**
	 * Both actions share the same duration and interpolation; only the alpha differs, 0.2 for the first and 1 for the second.
	 */
	public static SequenceAction createPulseGroup(float duration) {
		AlphaAction first = new AlphaAction();
		first.setAlpha(0.2f);
		first.setDuration(duration);
		first.setInterpolation(Interpolation.sine);

		AlphaAction second = new AlphaAction();
		second.setAlpha(1);
		second.setDuration(duration);
		second.setInterpolation(first.getInterpolation());

		SequenceAction sequence = new SequenceAction();
		sequence.addAction(first);
		sequence.addAction(second);
		return sequence;
	}

	/**
	 * Wraps a fresh group from createPulseGroup, repeated forever (count -1).
	 */
	public static RepeatAction createPulseCell(float duration) {
		RepeatAction repeat = new RepeatAction();
		repeat.setCount(-1);
		repeat.setAction(createPulseGroup(duration));
		return repeat;
	}
	
	public PulseFactory(BaseGameScreen game) {
		this.game = game;
	}
}
