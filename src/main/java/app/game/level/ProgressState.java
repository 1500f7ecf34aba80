/*
 * Holds the player's saved progress, settings and per-run counters for a game screen.
 * Non-transient fields are written as JSON, Base64-encoded, to a local file by saveGame; transient
 * ones live only for a run and are cleared by reset and resetCounters. budget and maxBudget are
 * spent by shots and damage, and each change goes through toggleEffect, which pulses a HUD image
 * at or below 30 and fades it back in above that. Most methods read host.gameCore.hudLayer, so the
 * HUD must exist before they run.
 */
package app.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import android.app.Activity;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.files.FileHandle;
import com.game.core.engine.GameConfig;
import game.effects.PulseFactory;
import app.game.actor.BodyInfo;
import com.johannstolz.astronaut.AndroidLauncher;


import java.io.UnsupportedEncodingException;

public class ProgressState{

    /**
     * Transient, so the JSON writer skips the screen reference when saving.
     */
    public transient BaseGameScreen host;
    public String saveName;


    public final Array<String> unlockedKeys = new Array<>();
    public final Array<String> unlockedLevels = new Array<>();

    /**
     * The "001" entry is set to the same Array object as unlockedLevels in the constructor, so
     * changes to one show in the other.
     */
    public final ObjectMap<String, Array<String>> levelProgress = new ObjectMap<>();
    public final ObjectMap<String, Float> floatStats = new ObjectMap<>();
    public final ObjectMap<String, Float> floatStats2 = new ObjectMap<>();
    public final ObjectMap<String, Float> floatStats3 = new ObjectMap<>();
    public final ObjectMap<String, Integer> intStats = new ObjectMap<>();
    public final ObjectMap<String, Integer> intStats2 = new ObjectMap<>();
    public final ObjectMap<String, Integer> intStats3 = new ObjectMap<>();
    public final ObjectMap<String, Integer> intStats4 = new ObjectMap<>();
    public transient Array<String> pendingKeys = new Array<>();
    public transient Array<String> pendingValues = new Array<>();
    public transient FileHandle saveFile;

    public transient float gravity;
    public transient float drag;
    public transient float speed;
    public transient float shake;
    public transient float heat;
    public int level;
    public transient int stepCount;
    public transient int jumpCount;
    public transient int hitCount;
    public transient int bounceCount;
    public transient int shotCount;
    public float maxBudget;
    public transient int bonusTicks;
    public transient float speedFactor;
    public int coinCount;
    public float budget;
    public transient int streakCount;
    public transient int comboCount;
    public transient float elapsed;
    public transient boolean active;
    public transient boolean rolling;
    public transient boolean landed;
    public transient boolean crashed;
    public transient boolean paused;
    public transient boolean finished;
    public transient boolean boosted;
    public transient int waveCount;
    public transient boolean hidden;
    public transient int tickCount;
    public transient int timerTicks;
    public transient int lifeCount;
    public transient int frameCount;
    public transient int pauseCount;
    public transient int lastIndex;
    public transient int slotCount;
    public transient float distance;
    public int rankValue;
    /**
     * startLives and startStage are overwritten from host.world and host.level in saveGame before
     * writing.
     */
    public int startLives = 1;
    public int startStage = 1;
    public float energyScale;
    public String difficulty = "EASY";
    /**
     * Matches the "EASY" default; setDifficulty keeps the two in step.
     */
    public int difficultyLevel = 2;
    public int minStage;
    public static final transient float baseSize = 96.0F;

    // sums all values except the "001000" entry
    public final int countValues(ObjectMap<String, Integer> map) {
        // Works on a copy so removing "001000" leaves the caller's map intact; e.g. {"001000":5,
        // "002":3, "003":4} gives 7.
        ObjectMap<String, Integer> copy = new ObjectMap<String, Integer>(map);
        copy.remove("001000");
        int result = 0;
        for (int i: copy.values().toArray()) {
            result+=i;
        }
        return result;
    }

    public void setBudget(float val){
        budget = val;
        toggleEffect(host.gameCore.hudLayer.hud.iconImage, val);
    }

    /**
     * Logs the attempt count, 0 when there is no level session, together with the old and new
     * difficulty before changing it.
     */
    public void setDifficulty(String val){
        int attempts = 0;
        if(host.levelSession!= null)
            attempts = host.levelSession.attempts;

        host.gameServices.logEvent(host.levelLabel, "att: " + attempts + " difficulty old: " +  difficulty + " difficulty new: " +  val);

        difficulty = val;
        // Only "EASY" (2) and "HARD" (10) change difficultyLevel; any other string leaves the
        // previous level in place.
        if(difficulty.equals("EASY"))
        {
            difficultyLevel = 2;
        }
        if(difficulty.equals("HARD"))
        {
            difficultyLevel = 10;
        }
    }

    public void reset() {

        // Raises minStage to at least 3 and refreshes the HUD button style only when the HUD
        // exists.
        if(minStage < 3){
            minStage = 3;
            if(host.gameCore.hudLayer != null)
                host.gameCore.hudLayer.hud.refreshButtonStyle();
        }

        stepCount = 0;
        lifeCount = 0;
        distance = 0;
        jumpCount = 0;
        speed = 0;
        heat = 0;
        hitCount = 0;
        shotCount = 0;
        bounceCount = 0;
        frameCount = 0;
        pendingKeys.clear();
        pendingValues.clear();
        elapsed = 0;
        // Clears run state; the counters handled by resetCounters are left untouched here.
        rolling = landed = crashed = paused = finished = boosted = hidden = false;
    }


    public final void resetCounters() {
        waveCount = 0;
        bonusTicks = 0;
        speedFactor = 0;
        comboCount = 0;
        streakCount = 0;
        timerTicks = 0;
    }

    // above 30 a running pulse is cleared and the actor fades back in; at 30 or below a pulse repeats forever
    public final void toggleEffect(Image actor, float value) {
        Action effect;

        if(value > 30){
            // With no running actions there is no pulse to stop, so it returns instead of fading
            // again.
            if(!actor.getActions().notEmpty())
                return;
            actor.clearActions();
            effect = Actions.alpha(1.0F, 1.0F, Interpolation.fade);
        }
        else{
            // A pulse is already running; returning here keeps repeated calls from stacking more
            // pulses.
            if(actor.getActions().notEmpty())
                return;
            RepeatAction repeatEffect = new RepeatAction();
            effect = repeatEffect;
            // A count of -1 makes the pulse group repeat forever, until the value rises above 30
            // and clears it.
            repeatEffect.setCount(-1);
            repeatEffect.setAction(PulseFactory.createPulseGroup(1f));
        }
        actor.addAction(effect);
    }


    public final void append(String key, String val) {
        host.gameServices.reportProgress(key, val);
    }

    public void setActive(boolean active){
        // Counters are cleared only on activation, but the budget is refilled to 100 and the bar
        // range reset in both cases.
        this.active = active;
        if(active)
            resetCounters();
        budget = 100f;
        toggleEffect(host.gameCore.hudLayer.hud.iconImage, budget);
        host.gameCore.hudLayer.hud.firstBar.setRange(0f, budget);
    }

    public final int totalSize(){
        // Frames weigh three times the difficulty level, e.g. steps 4, lives 1, frames 2 on HARD
        // (10) gives 4 + 1 + 60 = 65.
        return stepCount + lifeCount + 3 * frameCount * difficultyLevel;
    }

    public boolean isUnlocked(String key){
        // The first three characters name the level folder and the rest is the code, e.g. "001abc"
        // checks for "abc" under "001"; keys shorter than three characters throw.
        String levelFolderName = key.substring(0, 3);
        String keyCode = key.substring(3);
        if(levelProgress.containsKey(levelFolderName)){
            return levelProgress.get(levelFolderName).contains(keyCode, false);
        }
        return false;
    }

    public boolean spendBudget(boolean xHeld) {

        float fixedCost = xHeld? GameConfig.heldShotCost : GameConfig.shotCost;

        // Requires strictly more than the cost, so a budget equal to the cost is refused and left
        // unchanged.
        if(budget > fixedCost){
            budget -= fixedCost;
            toggleEffect(host.gameCore.hudLayer.hud.iconImage, budget);
            return true;
        }
        return false;
    }

    public void applyDamage(float dmg, boolean playSound){

        // Level 0 takes no damage at all.
        if(host.level == 0)
            return;

        if(playSound){

            // The hit sound and front drawable happen only once while hitPlayed is false, and only
            // then does hitCount go up.
            if(!host.audioController.hitPlayed){
                host.gameCore.hudLayer.hud.showFrontDrawable();
                host.audioController.hitPlayed = true;
                BodyInfo b = host.worldHost.player;

                float speed = Math.max(Math.abs(b.velocity.x), Math.abs(b.velocity.y));
                // Uses the larger absolute velocity component, e.g. velocity (3, -6) gives 6, so
                // the pan is 0.99.
                float pan = speed < 5f ? 0.4f : 0.99f;

                host.stageState.play("hit1", pan, 1f);
                hitCount++;
            }
        }

        maxBudget -= dmg;
        // Clamps both negative and NaN results to 0 so the HUD never gets an invalid value.
        if(maxBudget < 0f || Float.isNaN(maxBudget)){
            maxBudget = 0f;
        }

        toggleEffect(host.gameCore.hudLayer.hud.backgroundImage, maxBudget);
    }

    public final void saveGame(){

        if(saveFile == null)
            loadSaveFile();

        // The saved budget is therefore always 100.
        budget = 100f;

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        startLives = host.world;
        startStage = host.level;

        // The JSON writer includes only non-transient fields, so run counters and the host are
        // left out of the save.
        String serializedData = json.toJson(this, ProgressState.class, (Class) null);

        String outString = "";
        try {
            outString = new String(Base64Coder.encode(serializedData.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {

        }
        // false overwrites the file instead of appending to it.
        saveFile.writeString(outString, false);


    }

    public final String getLocalizedString(String stringName) {
        // host.settings must be an AndroidLauncher. An unknown stringName makes getIdentifier
        // return 0, and getString then throws.
        Activity activity = (AndroidLauncher) host.settings;
        return activity.getString(activity.getResources().getIdentifier(stringName, "string", activity.getPackageName()));
    }

    public final void loadSaveFile() {

        // If the screen's render layers or the file system are not ready, saveFile stays unset and
        // only a message is printed.
        try{
            if(host.renderLayers == null)
                throw new NullPointerException();


                if(Gdx.files == null)
                    throw new NullPointerException();
                else
                {
                    saveFile = Gdx.files.local("bin/desc.json");
                }

        }
        catch(NullPointerException np){
            System.err.println("The save file is missing or damaged" );
        }
    }

    /**
     * Lets reflection-based readers such as libGDX Json create an instance; host and saveFile stay
     * null.
     */
    public ProgressState(){}

    public ProgressState(BaseGameScreen host) {

        minStage = 3;
        maxBudget = 85f;
        budget = 100f;
        this.host = host;
        // Needs host assigned first, since loadSaveFile reads host.renderLayers.
        loadSaveFile();

        unlockedKeys.add("0_whi", "0_spa");

        // Guards against adding "001" twice when the list already holds it.
        if(!unlockedLevels.contains("001", false)){
            unlockedLevels.add("001");
        }
        levelProgress.put("001", unlockedLevels); //the first level should be unlocked by default
    }

}
