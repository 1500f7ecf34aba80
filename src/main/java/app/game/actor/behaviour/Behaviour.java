package app.game.actor.behaviour;

/** Marks an object that a BodyActor carries as its behaviour, such as a body outline. */
public interface Behaviour {
}
