package app.game.common.stage;

/** Present once the screen can draw; ProgressState finds the save file only then. */
public class RenderLayers {
}
