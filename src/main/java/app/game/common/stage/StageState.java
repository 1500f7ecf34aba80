/*
 * Loads every sound in the common sound folder when it is made, and plays them by name only while
 * the audio controller is enabled, scaled by the saved sound volume. showText puts a centred label
 * on the stage that fades and removes itself.
 */
package app.game.common.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ObjectMap;

import app.game.level.BaseGameScreen;

/** The level's sounds, by file name and by name without extension, and short texts over the stage. */
public class StageState {
	public final BaseGameScreen screen;
	public final ObjectMap<String, Sound> sounds = new ObjectMap<>();

	public StageState(BaseGameScreen screen) {
		this.screen = screen;
		FileHandle folder = Gdx.files.internal(screen.commonSoundPath);
		for (FileHandle file : folder.list()) {
			Sound sound = Gdx.audio.newSound(file);
			sounds.put(file.name(), sound);
			// Both keys share one Sound, so "hit.wav" and "hit" would play the same instance.
			sounds.put(file.nameWithoutExtension(), sound);
		}
	}

	public void playSound(Sound sound) {
		play(sound, 0f, 1f);
	}

	public void play(String name, float pan, float volume) {
		// An unknown name gives null, which the next method ignores.
		play(sounds.get(name), pan, volume);
	}

	void play(Sound sound, float pan, float volume) {
		if (sound != null && screen.audioController.enabled) {
			// Volume and pan are clamped first, e.g. volume 1.4 at a sound volume of 0.5 plays at
			// 0.5; pitch stays 1.
			sound.play(MathUtils.clamp(volume, 0f, 1f) * screen.gameApp.soundVolume, 1f, MathUtils.clamp(pan, -1f, 1f));
		}
	}

	public void showText(String text) {
		Label label = new Label(text, screen.skin.get("dialogLabelStyleBig", Label.LabelStyle.class));
		// Centred across the width, with the label's bottom at half height.
		label.setPosition((BaseGameScreen.WIDTH - label.getPrefWidth()) / 2, BaseGameScreen.HEIGHT / 2);
		// Stays for one second, fades for one more, then removes itself from the stage.
		label.addAction(Actions.sequence(Actions.delay(1f), Actions.fadeOut(1f), Actions.removeActor()));
		screen.gameCore.stageEngine.stage.addActor(label);
	}
}
