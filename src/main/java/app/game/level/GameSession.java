package app.game.level;

/** The program that hosts the game: the Android launcher or the desktop launcher. */
public interface GameSession {
}
