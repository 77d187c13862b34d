/*
 * Robolectric tests that drive the add-torrent screen, the torrent service and the shutdown
 * notification end to end, against the servers object started once for the class. A test first
 * calls useTempSettings so the save-path and port preferences point at a fresh folder and a free
 * port. addWithoutSample then opens AddTorrentActivity on a uri, waits for the file list, leaves
 * out the Sample folder and reads the AddTorrentParams from the result intent. download hands
 * those params to TorrentTaskService and checks pause, resume, file selection and the bytes on
 * disk against the seed files. Every wait goes through waitFor, which also runs the main looper's
 * queued work.
 */
package com.ixveren.theMovieApp;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.AddTorrentActivity;
import com.ixveren.theMovieApp.AppScreen.HomeScreen;
import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.TorrentInfo;
import com.ixveren.theMovieApp.receivers.NotificationReceiver;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standins.StandInServers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TorrentCoreTest {
    /**
     * The torrent's display name: the screen must show exactly this text, and downloads land in a
     * folder of this name under the save path (see got).
     */
    private static final String NAME = "The Silent Harbor 2019 720p";
    /**
     * Paths inside the torrent, in the order used by getSelectedFiles and by the seed and got
     * indexes; index 2, the Sample file, is the one left out at first.
     */
    private static final String[] FILES = {"The.Silent.Harbor.2019.720p.mp4", "Subs/English.srt", "Sample/sample.mp4"};
    /**
     * Shared by all tests: opened in startServers and stopped in stopServers.
     */
    private static StandInServers servers;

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

    /**
     * Polls the condition until it holds and fails with the given label once ms milliseconds have
     * passed. Each round idles the main looper so that posted work runs, then sleeps 50 ms. A
     * condition that is already true returns at once without idling, and with ms 10000 the loop
     * stops after at most about 200 rounds.
     */
    private static void waitFor(String what, long ms, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Binding port 0 lets the system pick a free port, and the socket is closed before the port is
     * stored so the app can bind it. commit writes synchronously, so the values are in place
     * before any screen or service is built.
     */
    private File useTempSettings() throws Exception {
        File dir = tmp.newFolder();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.pref_key_save_path), dir.getPath())
                .putString(app().getString(R.string.pref_key_port), String.valueOf(port)).commit();
        return dir;
    }

    /**
     * setup takes the activity through create, start and resume, so the screen starts loading the
     * uri passed in the "uri" extra.
     */
    private AddTorrentActivity openAdd(String uri) {
        Intent intent = new Intent(app(), AddTorrentActivity.class).putExtra("uri", Uri.parse(uri));
        return Robolectric.buildActivity(AddTorrentActivity.class, intent).setup().get();
    }

    /**
     * A RecyclerView has no children until it is measured and laid out; the fixed 1000 by 3000
     * pixel size gives the rows room. getChildAt(row) matches the row only because nothing is
     * scrolled.
     */
    private static String nameAt(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.file_name)).getText().toString();
    }

    /** Opens the add screen, waits for the files, unticks the Sample folder and presses Add. */
    private AddTorrentParams addWithoutSample(String uri) throws Exception {
        AddTorrentActivity activity = openAdd(uri);
        TextView name = activity.findViewById(R.id.torrent_name);
        // The wait allows up to 45 s, because the name appears only once the torrent's metadata
        // has been fetched.
        waitFor("torrent name", 45000, () -> NAME.contentEquals(name.getText()));
        RecyclerView list = activity.findViewById(R.id.file_list);
        assertEquals("Sample", nameAt(list, 0));
        assertEquals("The.Silent.Harbor.2019.720p.mp4", nameAt(list, 2));
        // Unticks the whole Sample folder, which gives the false third flag checked in the magnet
        // test.
        list.getChildAt(0).findViewById(R.id.file_selected).performClick();
        // Clicking the row itself opens the folder in row 1, so the list then shows the parent
        // entry ".." followed by English.srt.
        list.getChildAt(1).performClick();
        list.getChildAt(2).findViewById(R.id.file_selected).performClick();   // tapped while the list changes: ignored
        assertEquals("..", nameAt(list, 0));
        assertEquals("English.srt", nameAt(list, 1));
        activity.findViewById(R.id.add_button).performClick();
        // Add must finish the screen with RESULT_OK; the params come back as a parcelable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("add_torrent_params");
    }

    private void download(AddTorrentParams params, File dir) throws Exception {
        ServiceController<TorrentTaskService> controller = Robolectric.buildService(TorrentTaskService.class).create();
        TorrentTaskService service = controller.get();
        String id = params.getSha1hash();
        service.addTorrent(params, false);
        // The torrent is paused straight after adding, yet its metadata must still arrive, which
        // the next wait checks by the file list becoming non-empty.
        service.pauseTorrent(id);
        waitFor("metadata", 30000, () -> service.getTorrent(id) != null && !service.getTorrent(id).files.isEmpty());
        // Progress is read 1.5 s after the metadata arrives and again 1.5 s later. Equal values
        // show that nothing downloads while paused, and paused < 100 shows the torrent had not
        // already finished.
        Thread.sleep(1500);
        int paused = service.getTorrent(id).progress;
        Thread.sleep(1500);
        assertEquals(TorrentInfo.State.PAUSED, service.getTorrent(id).state);
        assertEquals(paused, service.getTorrent(id).progress);
        assertTrue(paused < 100);

        service.resumeTorrent(id);
        waitFor("download", 30000, () -> service.getTorrent(id).state == TorrentInfo.State.FINISHED);
        assertEquals(100, service.getTorrent(id).progress);
        // Only the two ticked files are selected, so the Sample file must be missing or differ on
        // disk; got returns an empty array for a missing file.
        assertEquals(Arrays.asList(FILES[0], FILES[1]), service.getTorrent(id).selectedFiles);
        assertFalse(Arrays.equals(seed(2), got(dir, 2)));

        // Selecting all three files restarts work on the finished torrent. The state must reach
        // FINISHED again before every file's bytes are compared.
        service.setFilesSelected(id, Arrays.asList(FILES));
        assertTrue(service.awaitEngine(10000));
        waitFor("all files", 30000, () -> service.getTorrent(id).state == TorrentInfo.State.FINISHED);
        // The service is destroyed, and awaitEngine must report true, before any file is read.
        controller.destroy();
        assertTrue(service.awaitEngine(10000));
        for (int i = 0; i < 3; i++)
            assertArrayEquals(seed(i), got(dir, i));
    }

    private static byte[] seed(int i) throws Exception {
        return Files.readAllBytes(servers.seedFile(NAME, FILES[i]).toPath());
    }

    /**
     * A missing file reads as an empty array instead of throwing, so the comparisons fail by
     * value.
     */
    private static byte[] got(File dir, int i) throws Exception {
        File file = new File(dir, NAME + "/" + FILES[i]);
        return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    @Test
    public void magnetShowsFilesAndDownloadsTheChosenOnes() throws Exception {
        File dir = useTempSettings();
        AddTorrentParams params = addWithoutSample(servers.magnet(NAME));
        // The magnet path must mark the params as coming from a magnet and keep the save path set
        // by useTempSettings.
        assertTrue(params.fromMagnet());
        assertArrayEquals(new boolean[]{true, true, false}, params.getSelectedFiles());
        assertEquals(dir.getPath(), params.getPathToDownload());
        download(params, dir);
    }

    @Test
    public void httpLinkAndTorrentFileWork() throws Exception {
        File dir = useTempSettings();
        AddTorrentParams params = addWithoutSample(servers.torrentFileUrl(NAME));
        assertFalse(params.fromMagnet());
        // For an http link the source is a .torrent file saved on disk. That file is then added
        // again through a file uri and must give the same info hash.
        assertTrue(new File(params.getSource()).isFile());
        AddTorrentParams fromFile = addWithoutSample(Uri.fromFile(new File(params.getSource())).toString());
        assertEquals(params.getSha1hash(), fromFile.getSha1hash());
        // Found through the .torrent's tracker, not the magnet's peer address.
        ServiceController<TorrentTaskService> controller = Robolectric.buildService(TorrentTaskService.class).create();
        TorrentTaskService service = controller.get();
        service.addTorrent(params, false);
        waitFor("download", 30000, () -> service.getTorrent(params.getSha1hash()) != null
                && service.getTorrent(params.getSha1hash()).state == TorrentInfo.State.FINISHED);
        controller.destroy();
        assertTrue(service.awaitEngine(10000));
        // Only the main video is compared here.
        assertArrayEquals(seed(0), got(dir, 0));
    }

    @Test
    public void linkThatIsNoTorrentShowsTheErrorDialog() throws Exception {
        // The test name marks this URL as no torrent. No settings are prepared, since nothing gets
        // added.
        AddTorrentActivity activity = openAdd(servers.configUrl());
        waitFor("error dialog", 10000,
                () -> activity.getFragmentManager().findFragmentByTag("error_add_torrent_dialog") != null);
        assertFalse(activity.findViewById(R.id.add_button).isEnabled());
    }

    @Test
    public void notificationShutdownClosesScreensAndStopsService() throws Exception {
        useTempSettings();
        ServiceController<TorrentTaskService> controller = Robolectric.buildService(TorrentTaskService.class).create();
        // Creating the service puts it in the foreground. The first action of its notification
        // carries the shutdown intent, which is delivered straight to the receiver.
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        Intent shutdown = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        new NotificationReceiver().onReceive(app(), shutdown);

        // The receiver must both open HomeScreen with the shutdown action and start the service
        // with SHUTDOWN_ACTION. Feeding that intent to startCommand must make the service stop
        // itself.
        Intent screen = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), screen.getComponent().getClassName());
        assertEquals(NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP, screen.getAction());
        Intent stop = shadowOf(app()).getNextStartedService();
        assertEquals(TorrentTaskService.SHUTDOWN_ACTION, stop.getAction());
        controller.withIntent(stop).startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();

        // The downloads screen opened with that action only closes: no service, no permission screen.
        Intent close = new Intent(NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP);
        assertTrue(Robolectric.buildActivity(MainActivity.class, close).create().get().isFinishing());
        // The getNextStarted calls above already took the earlier intents, so null here means the
        // closing screen started nothing.
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
