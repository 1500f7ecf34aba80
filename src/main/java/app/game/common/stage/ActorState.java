package app.game.common.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.game.level.BaseGameScreen;
import app.game.screens.HudController;

/**
 * The game's core: the stage engine, the HUD and the texture atlases. All atlas fields hold the
 * one placeholder atlas at startscreenAtlasPath; switchWorld records the loaded world.
 */
public class ActorState {
	public final StageEngine stageEngine = new StageEngine();
	public HudController hudLayer;
	public TextureAtlas mainAtlas, firstCommonAtlas, secondCommonAtlas, thirdCommonAtlas, earlyWorldAtlas,
			earlyWorldSecondAtlas, earlyWorldThirdAtlas, sharedEarlyAtlas, worldThreeAtlas, worldFourAtlas,
			worldFiveAtlas, lateWorldAtlas, lateWorldSecondAtlas;
	public int loadedWorld;

	public ActorState(BaseGameScreen screen) {
		mainAtlas = new TextureAtlas(Gdx.files.internal(screen.startscreenAtlasPath));
		firstCommonAtlas = secondCommonAtlas = thirdCommonAtlas = mainAtlas;
		switchWorld(0, screen.world);
	}

	public void switchWorld(int oldWorld, int newWorld) {
		earlyWorldAtlas = earlyWorldSecondAtlas = earlyWorldThirdAtlas = sharedEarlyAtlas = mainAtlas;
		worldThreeAtlas = worldFourAtlas = worldFiveAtlas = lateWorldAtlas = lateWorldSecondAtlas = mainAtlas;
		loadedWorld = newWorld;
	}

	public void onWorldChanged(int oldWorld, int newWorld) {
		switchWorld(oldWorld, newWorld);
	}
}
