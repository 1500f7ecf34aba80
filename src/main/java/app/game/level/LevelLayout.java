package app.game.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Holds the asset name lists and atlases for one world. Only world IDs 1 to 5 fill the name lists;
 * any other ID leaves them empty, and the atlas list then holds only the four common atlases.
 */
public class LevelLayout {

    public BaseGameScreen host;

    public Array<String> backgroundNames;
    public Array<String> obstacleNames;
    public Array<String> crystalNames;
    public Array<String> glowNames;
    public Array<String> ballNames;
    public Array<String> planetNames;
    public Array<String> decorNames;
    public Array<TextureAtlas> atlasRegions;

    public int world;

    // strips the two-character world suffix (e.g. "W3")
    public final String trimSuffix(String name){
        // Requires a name of at least two characters, otherwise substring throws. For example,
        // "0_crysGlowW2" becomes "0_crysGlow".
        return name.substring(0, name.length() - 2);
    }


    /**
     * Every list is cleared first, so a repeated call replaces the previous world's contents
     * instead of appending to them. decorNames is cleared here but nothing is added to it.
     */
    public final void populateLevel(int worldID) {

        backgroundNames.clear();
        obstacleNames.clear();
        crystalNames.clear();
        glowNames.clear();
        ballNames.clear();
        planetNames.clear();
        decorNames.clear();
        atlasRegions.clear();



        //background objects
        switch(worldID){
            case 1:
                // Worlds 1 and 2 use identical lists in every switch below.
                backgroundNames.add("0_cass", "0_juno");
                break;
            case 2:
                backgroundNames.add("0_cass", "0_juno");
                break;
            case 3:
                backgroundNames.add("0_robo");
                break;
            case 4:
                backgroundNames.add("0_ufoSec", "0_ufo");
                break;
            case 5:
                backgroundNames.add("0_ufoSec", "0_ufo");
                break;
        }

        //obstacles
        switch (worldID){
            case 1:
                obstacleNames.add("0_astObstacleSec", "0_astObstacleThi");
                break;
            case 2:
                obstacleNames.add("0_astObstacleSec", "0_astObstacleThi");
                break;
            case 3:
                obstacleNames.add("0_astObstacleFirstW3", "0_astObstacleSphereW3", "0_astObstacleHolesW3");
                break;
            case 4:
                obstacleNames.add("0_astObstacleHolesW4");
                break;
            case 5:
                obstacleNames.add("0_astObstacleHolesW5");
                break;
        }

        //crystals
        switch (worldID){
            case 1:
                // For worlds 1 and 2 all crystal names go into glowNames, so crystalNames stays
                // empty for those worlds.
                glowNames.add(trimSuffix("0_crysGreenW2"), trimSuffix("0_crysGlowW2"), trimSuffix("0_crysGlowSecW2"));
                glowNames.add(trimSuffix("0_crysGlowThiW2"));
                break;
            case 2:
                glowNames.add(trimSuffix("0_crysGreenW2"), trimSuffix("0_crysGlowW2"), trimSuffix("0_crysGlowSecW2"));
                glowNames.add(trimSuffix("0_crysGlowThiW2"));
                break;
            case 3:
                crystalNames.add(trimSuffix("0_crysDiaVorCirW3"), trimSuffix("0_crysDiaVorCirSecW3"), trimSuffix("0_crysDiaVorCirThiW3"));
                crystalNames.add(trimSuffix("0_crysDiaVorCirFouW3"), trimSuffix("0_crysDiaVorCirFiveW3"));
                break;
            case 4:
                glowNames.add(trimSuffix("0_crysDiaLongLightW4"));
                crystalNames.add(trimSuffix("0_crysDiaSphereAnomalyW4"));
                crystalNames.add(trimSuffix("0_crysDiaVorCirCutW4"));
                crystalNames.add(trimSuffix("0_crysDiaSphereBlueDiamondW4"));
                break;
            case 5:
                glowNames.add(trimSuffix("0_crysLongMagentaW5"));
                glowNames.add(trimSuffix("0_crysLongGoldW5"));
                crystalNames.add(trimSuffix("0_crysSphereActiveW5"));
                break;
        }


        // planets
        switch(worldID){
            case 1:
                planetNames.add("0_planet1W2", "0_planet2W2");
                planetNames.add("0_planet4W2");
                break;
            case 2:
                planetNames.add("0_planet1W2", "0_planet2W2");
                planetNames.add("0_planet4W2");
                break;
            case 3:
                planetNames.add("0_planet2W3", "0_planet6W3", "0_planet7W3");                break;
            case 4:
                planetNames.add("0_planet1W4", "0_planet2W4", "0_planet3W4");
                break;
            case 5:
                planetNames.add("0_planet1W5", "0_planet2W5", "0_planet3W5");
                break;
        }

        switch (worldID){
            case 1:
                // The trimmed crystal name matches an entry added to glowNames above, so the ball
                // and the glow refer to the same asset name.
                ballNames.add("0_ball", "0_screw", trimSuffix("0_crysGlowSecW2"));
                break;
            case 2:
                ballNames.add("0_ball", "0_screw", trimSuffix("0_crysGlowSecW2"));
                break;
            case 3:
                ballNames.add("0_ball", trimSuffix("0_crysDiaVorCirW3"));
                break;
            case 4:
                ballNames.add("0_ball", trimSuffix("0_crysDiaSphereBlueDiamondW4"));
                break;
            case 5:
                ballNames.add("0_ball", trimSuffix("0_crysSphereActiveW5"));
                break;
        }

        // The four common atlases always come first, ahead of the world-specific ones, whatever
        // the worldID.
        atlasRegions.add(host.gameCore.firstCommonAtlas);
        atlasRegions.add(host.gameCore.secondCommonAtlas);
        atlasRegions.add(host.gameCore.thirdCommonAtlas);
        atlasRegions.add(host.gameCore.mainAtlas);

        // Runs before the world-specific atlas fields below are read, so those reads see the state
        // after any world switch.
        if(worldID != host.gameCore.loadedWorld){
            host.gameCore.switchWorld(host.gameCore.loadedWorld, worldID );
        }




        switch(worldID){
            case 1:
                atlasRegions.add(host.gameCore.earlyWorldAtlas);
                atlasRegions.add(host.gameCore.earlyWorldSecondAtlas);
                atlasRegions.add(host.gameCore.earlyWorldThirdAtlas);
                atlasRegions.add(host.gameCore.sharedEarlyAtlas);
                break;
            case 2:
                atlasRegions.add(host.gameCore.earlyWorldAtlas);
                atlasRegions.add(host.gameCore.earlyWorldSecondAtlas);
                atlasRegions.add(host.gameCore.earlyWorldThirdAtlas);
                atlasRegions.add(host.gameCore.sharedEarlyAtlas);
                break;
            case 3:
                atlasRegions.add(host.gameCore.worldThreeAtlas);

                atlasRegions.add(host.gameCore.sharedEarlyAtlas);

                break;
            case 4:
                atlasRegions.add(host.gameCore.worldFourAtlas);
                atlasRegions.add(host.gameCore.lateWorldAtlas);
                atlasRegions.add(host.gameCore.lateWorldSecondAtlas);
                break;
            case 5:
                atlasRegions.add(host.gameCore.worldFiveAtlas);
                atlasRegions.add(host.gameCore.lateWorldAtlas);
                atlasRegions.add(host.gameCore.lateWorldSecondAtlas);
                break;
        }

    }

    /**
     * The lists must be created, and host and world assigned, before populateLevel runs, because
     * it clears every list and dereferences host.gameCore.
     */
    public LevelLayout(int worldID, BaseGameScreen host){

        this.backgroundNames = new Array<>();
        this.obstacleNames = new Array<>();
        this.crystalNames = new Array<>();
        this.glowNames = new Array<>();
        this.ballNames = new Array<>();
        this.planetNames = new Array<>();
        this.decorNames = new Array<>();
        this.atlasRegions = new Array<>();

        this.world = worldID;
        this.host = host;
        populateLevel(worldID);
    }


}
