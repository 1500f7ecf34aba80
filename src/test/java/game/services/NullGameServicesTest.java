/*
 * Checks that registering achievements returns false, fills a 23-entry id table, and leaves the
 * services signed out.
 */
package game.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class NullGameServicesTest {

    @Test
    public void achievementTableIsFilledOnceAndSignInStaysOff() {
        NullGameServices services = new NullGameServices();
        assertFalse(services.registerAchievements("a", "b"));
        assertEquals(23, services.achievementIds.size);
        assertEquals("achievement_first_step", services.achievementIds.get("ACHIEVEMENT_ID_22"));
        // After clearing, a second registration leaves the table empty, so the table is filled
        // only on the first call.
        services.achievementIds.clear();
        assertFalse(services.registerAchievements("a", "b"));
        assertEquals(0, services.achievementIds.size);
        assertFalse(services.isSignedIn());
    }
}
