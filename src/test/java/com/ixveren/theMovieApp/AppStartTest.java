/*
 * Starts StandInServers, builds the splash activity, advances the main looper three seconds, then
 * builds whatever activity the splash started and expects HomeScreen. The servers stop in a
 * finally block, so a failing assertion does not leave them running for later tests.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixveren.theMovieApp.AppScreen.HomeScreen;
import com.ixveren.theMovieApp.AppScreen.splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standins.StandInServers;

/**
 * README's start: the stand-in servers, MainApplication, then splashscreen and each screen the app routes
 * to, printed as it is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashRoutesHome() throws Exception {
        StandInServers servers = StandInServers.start();
        try {
            Activity screen = Robolectric.buildActivity(splashscreen.class).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // Runs main-looper tasks posted with delays of up to 3000 ms; the splash must have
            // routed onward within that window for nextStarted to find an intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Intent next = Net.nextStarted(screen);
            // The started intent only names its target class, so the class is loaded by name and
            // built with that same intent, keeping any extras the splash put on it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            assertEquals(HomeScreen.class, screen.getClass());
        } finally {
            servers.stop();
        }
    }
}
