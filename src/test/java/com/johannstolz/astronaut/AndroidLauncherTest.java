/*
 * Starts the Android launcher under Robolectric and runs the game's start-up on the JVM. It checks
 * that the listener is not marked desktop and keeps the launcher as its settings. It then supplies
 * GL and media data by hand, runs create, and checks the first screen, a localized string and the
 * crash button.
 */
package com.johannstolz.astronaut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.game.level.BaseGameScreen;
import app.game.level.DesktopGameTest;
import app.game.level.FakeGl;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startsTheGameOffTheDesktopReachesTheFirstScreenReadsItsStringsAndItsCrashButtonCrashes() {
        // setup() takes the activity through its start-up callbacks, which creates the libgdx
        // Android application and its listener.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        BaseGameScreen game = (BaseGameScreen) launcher.getApplicationListener();
        assertFalse(game.isDesktop);
        assertSame(launcher, game.settings);
        // The GL thread's first frame: Robolectric has no EGL, so the test hands in the GL.
        Gdx.gl = Gdx.gl20 = FakeGl.create();
        // Robolectric's media player plays any file that it is told a length for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Called directly here; it must come after the GL and media setup above, or start-up would
        // meet a missing GL and unplayable audio.
        game.create();
        assertTrue(game.isInitialized);
        assertSame(game.audioController, game.getScreen());
        assertEquals("Astronaut", game.progressStore.getLocalizedString("app_name"));
        // The DesktopGameTest helpers find a button by its label and click it.
        TextButton crash = DesktopGameTest.button(game, "CRASH");
        // The click throws a RuntimeException that wraps the exception carrying "Test Crash", so
        // the message is read from the cause.
        assertEquals("Test Crash", assertThrows(RuntimeException.class, () -> DesktopGameTest.click(crash)).getCause().getMessage());
    }
}
