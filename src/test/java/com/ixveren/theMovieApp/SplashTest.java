/*
 * Follows the splash screen's startup decisions: after a remote config is read from the local
 * servers, it moves on to the home screen or the maintenance screen, shows an update dialog, or
 * shows a network-off dialog while offline. reset clears userManager.configLoaded and the server's
 * config before each test and marks the device online through Net. splashAfterDelay opens the
 * splash and advances the looper three seconds, after which Net.nextStarted waits for the screen
 * it starts.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixveren.theMovieApp.AppScreen.HomeScreen;
import com.ixveren.theMovieApp.AppScreen.MainApplication;
import com.ixveren.theMovieApp.AppScreen.MaintainenceScreen;
import com.ixveren.theMovieApp.AppScreen.splashscreen;
import com.ixveren.theMovieApp.SK_util.userManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import standins.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashTest {
    static StandInServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void reset() {
        // Static state that outlives a test, so it is reset along with the server's config.
        userManager.configLoaded = false;
        servers.setConfigBody(null);
        servers.setConfig("maintenance", "0");
        servers.setConfig("AppUpdate", "0");
        Net.setOnline(true);
    }

    private splashscreen splashAfterDelay() {
        splashscreen splash = Robolectric.setupActivity(splashscreen.class);
        // Three seconds of looper time let the splash's delayed step run before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static String target(Intent intent) {
        ComponentName c = intent.getComponent();
        // Intents without a component are shown as action and data, which is how the store link is
        // compared.
        return c == null ? intent.getAction() + " " + intent.getData() : c.getClassName();
    }

    @Test
    public void offlineShowsNetworkOffAndTryAgainGoesOnOnceOnline() throws Exception {
        Net.setOnline(false);
        splashscreen splash = splashAfterDelay();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While offline, the network-off dialog shows and no screen starts.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnTryAgain).performClick();
        // Try again while still offline keeps the dialog up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Net.setOnline(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTryAgain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(HomeScreen.class.getName(), target(Net.nextStarted(splash)));
        // Once online, the splash also sets api1 to the primary site URL from the config.
        assertEquals(servers.primarySiteUrl(), userManager.api1);
    }

    @Test
    public void maintenanceGoesToMaintenanceScreen() throws Exception {
        servers.setConfig("maintenance", "1");
        assertEquals(MaintainenceScreen.class.getName(), target(Net.nextStarted(splashAfterDelay())));
    }

    @Test
    public void appUpdateShowsUpdateDialogThatOpensTheStore() throws Exception {
        servers.setConfig("AppUpdate", "1");
        splashscreen splash = splashAfterDelay();
        Dialog dialog = null;
        // The update dialog follows the config answer, so this waits up to about 5 s for a dialog
        // that holds the update button.
        for (int i = 0; i < 250 && (dialog == null || dialog.findViewById(R.id.btnUpdate) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        dialog.findViewById(R.id.btnUpdate).performClick();
        // The update button opens the store page for the app's package.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.ixveren.theMovieApp", target(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void emptyAnswerGoesHomeKeepingTheConfig() throws Exception {
        servers.setConfigBody("");
        // Zeroed so that any change the config makes to it would show.
        userManager.bnr1 = 0;
        assertEquals(HomeScreen.class.getName(), target(Net.nextStarted(splashAfterDelay())));
        // An empty answer leaves the values already held unchanged.
        assertEquals(0, userManager.bnr1);
        // Put back to 1, the default the unparsable case produces, because the field is static and
        // outlives this test.
        userManager.bnr1 = 1;
    }

    @Test
    public void unparsableConfigTakesDefaultsAndGoesHome() throws Exception {
        servers.setConfigBody("not json");
        userManager.bnr1 = 0;
        assertEquals(HomeScreen.class.getName(), target(Net.nextStarted(splashAfterDelay())));
        // An answer that is not JSON resets bnr1 to its default of 1.
        assertEquals(1, userManager.bnr1);
    }

    @Test
    public void disconnectPutsUpNetworkOffDialogAndReconnectTakesItDown() throws Exception {
        Robolectric.setupActivity(MaintainenceScreen.class);
        Net.setOnline(false);
        // Calls the receiver directly, because changing the shadow's network state sends no
        // broadcast on its own.
        networkChanged();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnTryAgain));
        Net.setOnline(true);
        networkChanged();
        // Reconnecting dismisses that same dialog instance.
        assertFalse(dialog.isShowing());
    }

    /** The connectivity broadcast, handed to the library's one receiver (registered with the first app of the JVM). */
    private static void networkChanged() throws Exception {
        // The receiver class is not public, so reflection is needed to reach its getInstance.
        Method instance = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver").getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        ((android.content.BroadcastReceiver) instance.invoke(null)).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second of looper time lets the dialog work the receiver posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
