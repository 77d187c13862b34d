/*
 * Checks the settings screens and their effect on the torrent service. Each SettingsScreen button
 * starts BasePreferenceActivity showing one section's fragment; opened and preference build those
 * screens so a test can change a setting before the code that reads it runs. Tests that need the
 * engine start TorrentTaskService through startService, which first writes a free port into the
 * network settings and registers the service for binding; stopService destroys it after each test
 * and waits for its engine. Downloads come from a seed on the local servers and are compared byte
 * for byte with the seeded file.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.AddTorrentActivity;
import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.AppScreen.SettingsScreen;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.TorrentInfo;
import com.ixveren.theMovieApp.services.TorrentTaskService;
import com.ixveren.theMovieApp.settings.BasePreferenceActivity;
import com.ixveren.theMovieApp.settings.BehaviorSettingsFragment;
import com.ixveren.theMovieApp.settings.LimitationsSettingsFragment;
import com.ixveren.theMovieApp.settings.NetworkSettingsFragment;
import com.ixveren.theMovieApp.settings.SettingsManager;
import com.ixveren.theMovieApp.settings.StorageSettingsFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standins.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Name of the seeded release, used both for the magnet and for the file inside it.
     */
    private static final String LIGHTS = "Northern.Lights.S01E01.HDTV.mp4";
    private static StandInServers servers;
    /**
     * Set only by startService; null tells the teardown that the test never started the service.
     */
    private ServiceController<TorrentTaskService> service;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void stopService() throws Exception {
        if (service != null) {
            service.destroy();
            // destroy returns before the engine has stopped; waiting up to 10 s keeps one test's
            // engine from running into the next.
            assertTrue(service.get().awaitEngine(10000));
        }
    }

    private TorrentTaskService startService() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed again so the engine can
        // bind the number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ((EditTextPreference) preference(R.id.btnNetwork, R.string.pref_key_port)).setText("" + port);
        service = Robolectric.buildService(TorrentTaskService.class).create();
        // Robolectric performs no real binding, so bindService calls for this component receive
        // the binder of the service already created here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TorrentTaskService.class), service.get().onBind(null));
        return service.get();
    }

    private static void waitFor(String what, long ms, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // The deadline is checked before every round, and the condition is polled every 50 ms.
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static boolean finished(TorrentTaskService s) {
        // True only for exactly one torrent, and only once it is FINISHED.
        return s.getTorrents().size() == 1 && s.getTorrents().get(0).state == TorrentInfo.State.FINISHED;
    }

    private static void assertDownloaded(File dir) throws Exception {
        assertArrayEquals(Files.readAllBytes(servers.seedFile(LIGHTS, LIGHTS).toPath()),
                Files.readAllBytes(new File(dir, LIGHTS).toPath()));
    }

    private Intent opened(int button) {
        // Builds a fresh settings screen on each call and returns the intent its button started.
        SettingsScreen screen = Robolectric.setupActivity(SettingsScreen.class);
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static PreferenceFragmentCompat fragment(BasePreferenceActivity a) {
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** The preference for this key on the screen the button opens. */
    private Preference preference(int button, int key) {
        // The preference comes from a throwaway activity, but its setters write to the stored
        // settings, which is what other screens and the service read.
        BasePreferenceActivity a = Robolectric.buildActivity(BasePreferenceActivity.class, opened(button)).setup().get();
        return fragment(a).findPreference(a.getString(key));
    }

    /** Finishes a MainActivity; returns the service intent with an action it sent, if any. */
    private static Intent finishMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().finish();
        // Walking the lifecycle down to destroy after finish is what gives MainActivity the chance
        // to act on shutdown.
        c.pause().stop().destroy();
        Intent started, withAction = null;
        // Drains every queued service start and keeps the last one that has an action.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (started.getAction() != null)
                withAction = started;
        return withAction;
    }

    @Test
    public void eachButtonOpensItsTitledScreen() {
        // Parallel arrays: button i must open title i with fragment i.
        int[] buttons = {R.id.btnBehavior, R.id.btnStoreg, R.id.btnNetwork, R.id.btnLimitations};
        String[] titles = {"Behavior", "Storage", "Network", "Limitations"};
        Class<?>[] fragments = {BehaviorSettingsFragment.class, StorageSettingsFragment.class,
                NetworkSettingsFragment.class, LimitationsSettingsFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            BasePreferenceActivity a = Robolectric.buildActivity(BasePreferenceActivity.class, opened(buttons[i])).setup().get();
            assertEquals(titles[i], a.getTitle().toString());
            assertEquals(fragments[i], fragment(a).getClass());
        }
    }

    @Test
    public void changedValuesSurviveARestart() {
        ActivityController<BasePreferenceActivity> c = Robolectric.buildActivity(BasePreferenceActivity.class, opened(R.id.btnNetwork)).setup();
        String port = c.get().getString(R.string.pref_key_port), dht = c.get().getString(R.string.pref_key_enable_dht);
        ((EditTextPreference) fragment(c.get()).findPreference(port)).setText("7000");
        ((CheckBoxPreference) fragment(c.get()).findPreference(dht)).setChecked(true);
        // recreate rebuilds the activity, so the values must come back from storage rather than
        // from the old fragment.
        c.recreate();
        assertEquals("7000", ((EditTextPreference) fragment(c.get()).findPreference(port)).getText());
        assertTrue(((CheckBoxPreference) fragment(c.get()).findPreference(dht)).isChecked());
        // 6881 is only the fallback; getting 7000 shows the text was stored in a form getInt can
        // read.
        assertEquals(7000, new SettingsManager(c.get()).getInt(port, 6881));
    }

    @Test
    public void speedLimitPastItsBoundsIsRefused() {
        BasePreferenceActivity a = Robolectric.buildActivity(BasePreferenceActivity.class, opened(R.id.btnLimitations)).setup().get();
        String key = a.getString(R.string.pref_key_max_download_speed);
        // Opens the dialog as a tap would; its fragment is then found under the tag
        // speed_limit_dialog.
        fragment(a).onDisplayPreferenceDialog(fragment(a).findPreference(key));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("speed_limit_dialog")).getDialog();
        EditText edit = dialog.findViewById(android.R.id.edit);
        edit.setText("");
        // One over MAX_SPEED_LIMIT is refused by the input filter, leaving the field empty.
        edit.append(String.valueOf(LimitationsSettingsFragment.MAX_SPEED_LIMIT + 1));
        assertEquals("", edit.getText().toString());
        edit.append("512");
        edit.getText().insert(0, "1999");   // 1999512 is within the bounds, 5121999 would not be
        assertEquals("1999512", edit.getText().toString());
        // Confirming stores the edited number as the limit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1999512, new SettingsManager(a).getInt(key, 0));
    }

    @Test
    public void withoutKeepAliveFinishingMainStopsTheService() throws Exception {
        startService();
        // Before keep-alive is turned off, finishing MainActivity sends no service action.
        assertNull(finishMain());
        ((CheckBoxPreference) preference(R.id.btnBehavior, R.string.pref_key_keep_alive)).setChecked(false);
        Intent stop = finishMain();
        // With keep-alive off, finishing sends SHUTDOWN_ACTION to the service.
        assertEquals(TorrentTaskService.SHUTDOWN_ACTION, stop.getAction());
    }

    @Test
    public void newDownloadFolderIsOffered() throws Exception {
        File dir = tmp.newFolder();
        ((EditTextPreference) preference(R.id.btnStoreg, R.string.pref_key_save_path)).setText(dir.getPath());
        Intent open = new Intent().putExtra("uri", Uri.parse(servers.magnet(LIGHTS)));
        AddTorrentActivity add = Robolectric.buildActivity(AddTorrentActivity.class, open).setup().get();
        // AddTorrentActivity offers the stored save path as its folder.
        assertEquals(dir.getPath(), ((TextView) add.findViewById(R.id.save_path)).getText().toString());
    }

    @Test
    public void downloadSpeedLimitHoldsUntilLifted() throws Exception {
        EditTextPreference limit = (EditTextPreference) preference(R.id.btnLimitations, R.string.pref_key_max_download_speed);
        limit.setText("32");
        File dir = tmp.newFolder();
        TorrentTaskService s = startService();
        // Added from the magnet with the temporary folder as the save path.
        s.addTorrent(new AddTorrentParams(servers.magnet(LIGHTS), true, null, LIGHTS, null, dir.getPath()), false);
        Thread.sleep(2000);
        // 32 KB/s for 2 s: one of the seven 64 KB pieces, a second at a stretch; the rest would take 10 s.
        TorrentInfo info = s.getTorrents().get(0);
        // The byte count goes into the failure message.
        assertTrue(info.downloadedBytes + " bytes", info.downloadedBytes <= 2 * 65536);
        assertNotEquals(TorrentInfo.State.FINISHED, info.state);
        // 0 lifts the limit; the running engine must pick up the change without a restart and
        // finish within 30 s.
        limit.setText("0");
        waitFor("download without the limit", 30000, () -> finished(s));
        assertDownloaded(dir);
    }
}
