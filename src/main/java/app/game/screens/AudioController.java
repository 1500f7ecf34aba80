/*
 * A libGDX Screen that runs one frame per render call: it steps physics first, then clears the
 * screen, acts and draws the stage, and last runs the game's own update. It also owns the looping
 * level track, which reload loads and restart plays again from the start at the saved music
 * volume.
 */
package app.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.game.level.BaseGameScreen;

/** The level screen: steps the world unless paused, draws the stage, and plays the level's music. */
public class AudioController implements Screen {
	public final BaseGameScreen game;
	public Music musicTrack;
	public Music soundTrack;
	public boolean hitPlayed;
	public boolean enabled = true;

	public AudioController(BaseGameScreen game) {
		this.game = game;
		reload();
	}

	/** Loads the level music. */
	public void reload() {
		// The previous track is freed before a new one is loaded, so reloading does not keep both.
		if (musicTrack != null) musicTrack.dispose();
		// Both fields refer to one Music, which LevelInfo also copies from musicTrack.
		musicTrack = soundTrack = Gdx.audio.newMusic(Gdx.files.internal(game.levelSoundPath + "level.wav"));
		musicTrack.setLooping(true);
	}

	public void restart() {
		hitPlayed = false;
		musicTrack.stop();
		musicTrack.setVolume(game.gameApp.musicVolume);
		// With sound off, the track is stopped and rewound but not started.
		if (enabled) musicTrack.play();
	}

	public void stop() {
		musicTrack.stop();
	}

	@Override
	public void render(float delta) {
		// A paused game, or one whose world was destroyed, keeps drawing but does not step.
		if (!game.isPaused && game.worldHost.world != null) game.worldHost.step(delta);
		Stage stage = game.gameCore.stageEngine.stage;
		Gdx.gl.glClearColor(0.05f, 0.05f, 0.15f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		game.onUpdate();
	}

	@Override
	public void resize(int width, int height) {
		// The true recentres the camera on the viewport after each resize.
		game.gameCore.stageEngine.stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		game.isPaused = true;
	}

	@Override
	public void resume() {
		game.isPaused = false;
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		musicTrack.dispose();
	}
}
