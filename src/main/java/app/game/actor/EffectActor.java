package app.game.actor;

/** An actor that shows a short effect and is faded out and removed by PickEffects.fadeOut. */
public class EffectActor extends AnimActor {
	public EffectActor(String name) {
		super(name);
	}
}
