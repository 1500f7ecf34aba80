/*
 * Game services implementation that does no remote work. Most calls have empty bodies, and the two
 * logging calls print their category and name to standard output. isSignedIn always returns false.
 * registerAchievements only fills a local map of achievement keys to names, once.
 */
package game.services;

import com.badlogic.gdx.utils.ObjectMap;

public class NullGameServices implements GameServices {
    /**
     * Set after the first registerAchievements call, so the map is filled only one time.
     */
    public boolean achievementsLoaded;
    /**
     * Stays empty until registerAchievements is first called.
     */
    public ObjectMap<String, String> achievementIds = new ObjectMap<>();

    /**
     * Both arguments are ignored. The first call puts 23 fixed entries into the map and later
     * calls add nothing.
     */
    @Override
    public boolean registerAchievements(String achId, String achName) {
        if (!achievementsLoaded) {
            achievementIds.put("ACHIEVEMENT_ID_01", "achievement_collector_third_degree");
            achievementIds.put("ACHIEVEMENT_ID_02", "achievement_untouchable_third_degree");
            achievementIds.put("ACHIEVEMENT_ID_03", "achievement_excellent_cadet");
            achievementIds.put("ACHIEVEMENT_ID_04", "achievement_jet_comet");
            achievementIds.put("ACHIEVEMENT_ID_05", "achievement_solar_system_specialist");
            achievementIds.put("ACHIEVEMENT_ID_06", "achievement_helping_hand_third_degree");
            achievementIds.put("ACHIEVEMENT_ID_07", "achievement_master_of_the_loot");
            achievementIds.put("ACHIEVEMENT_ID_08", "achievement_collector_second_degree");
            achievementIds.put("ACHIEVEMENT_ID_09", "achievement_helping_hand_second_degree");
            achievementIds.put("ACHIEVEMENT_ID_10", "achievement_untouchable_second_degre");
            achievementIds.put("ACHIEVEMENT_ID_11", "achievement_mid_way");
            achievementIds.put("ACHIEVEMENT_ID_12", "achievement_gifted_cadet");
            achievementIds.put("ACHIEVEMENT_ID_13", "achievement_cat_savior");
            achievementIds.put("ACHIEVEMENT_ID_14", "achievement_collector_first_degree");
            achievementIds.put("ACHIEVEMENT_ID_15", "achievement_untouchable_first_degree");
            achievementIds.put("ACHIEVEMENT_ID_16", "achievement_helping_hand_first_degree");
            achievementIds.put("ACHIEVEMENT_ID_17", "achievement_spaceman");
            achievementIds.put("ACHIEVEMENT_ID_18", "achievement_top_collector");
            achievementIds.put("ACHIEVEMENT_ID_19", "achievement_suit_control_wizard");
            achievementIds.put("ACHIEVEMENT_ID_20", "achievement_brilliant_cadet");
            achievementIds.put("ACHIEVEMENT_ID_21", "achievement_look_after_our_own");
            achievementIds.put("ACHIEVEMENT_ID_22", "achievement_first_step");
            achievementIds.put("ACHIEVEMENT_ID_23", "achievement_starman");
            achievementsLoaded = true;
        }
        // Returns false on the first and every later call, whatever the arguments.
        return false;
    }

    @Override
    public void onSignIn() {}

    @Override
    public void reportScore(String level, String score) {}

    @Override
    public void reportProgress(String category, String name) {}

    @Override
    public void showAchievements() {}

    @Override
    public void logEvent(String category, String name) {
        // Prints the category, a space and the name, e.g. "level start".
        System.out.println(category + " " + name);
    }

    @Override
    public void signOut() {}

    @Override
    public void showLeaderboards() {}

    @Override
    public boolean isSignedIn() {
        // Always false, so callers that check sign-in treat the player as signed out.
        return false;
    }

    @Override
    public void connect() {}

    @Override
    public void logError(String category, String name) {
        // Uses the same output format as logEvent.
        System.out.println(category + " " + name);
    }

    /**
     * The score, board id and tag are discarded.
     */
    @Override
    public void submitScore(String lowTimeBoardId, long elapsedTime, String tag) {}
}
