/*
 * Contract for game services: connection and sign-in state, score and progress reports,
 * achievements, leaderboards, and event and error logging. Each implementation decides what every
 * call does. Only registerAchievements and isSignedIn return values.
 */
package game.services;

public interface GameServices {
    void onSignIn();

    void reportScore(String level, String score);

    void reportProgress(String category, String name);

    void showAchievements();

    void logEvent(String category, String name);

    boolean registerAchievements(String achId, String achName);

    void signOut();

    void showLeaderboards();

    boolean isSignedIn();

    void connect();

    void logError(String category, String name);

    void submitScore(String lowTimeBoardId, long elapsedTime, String tag);
}
