/*
 * Drives the download flow under Robolectric: each test gets fresh StandInServers, a temporary
 * save folder, a free listening port and a TorrentTaskService bound into the application, then
 * works through MainActivity, the torrent list, the detail screen, the file chooser and
 * AddTorrentActivity. waitFor polls so the engine's background threads and the main looper can
 * progress together. The static MainFragment.pendingTorrents queue is shared by every test, so
 * setUp empties it first.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixveren.theMovieApp.AppScreen.AddTorrentActivity;
import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.Z_EXT.RequestPermissions;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.customviews.PiecesView;
import com.ixveren.theMovieApp.dialogs.filemanager.FileManagerDialog;
import com.ixveren.theMovieApp.fragments.MainFragment;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standins.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Torrents StandInServers can serve as a magnet link or a .torrent file; the tests expect
     * HARBOR to hold three files.
     */
    private static final String HARBOR = "The Silent Harbor 2019 720p", LIGHTS = "Northern.Lights.S01E01.HDTV.mp4";
    private StandInServers servers;
    private TorrentTaskService service;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created by the TemporaryFolder rule, so it is removed after each test; it is written into
     * the save-path preference and passed to every AddTorrentParams.
     */
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start();
        Application app = RuntimeEnvironment.getApplication();
        saveDir = tmp.newFolder();
        int port;
        // Binding port 0 lets the system choose a free port; the socket closes at once so the
        // engine can bind that number itself.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        // Values are stored as strings, the form SettingsManager.getInt parses; commit writes
        // synchronously, so they are in place before the service is created on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_port), "" + port)
                .putString(app.getString(R.string.pref_key_save_path), saveDir.getPath()).commit();
        service = Robolectric.setupService(TorrentTaskService.class);
        // Any bindService to TorrentTaskService now gets this instance's binder, so activities
        // under test and the test's own calls reach the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TorrentTaskService.class), service.onBind(null));
        // pendingTorrents is static, so an entry left by an earlier test would otherwise be picked
        // up by the next MainActivity.
        MainFragment.pendingTorrents.clear();
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed and awaitEngine called before the servers stop, so the engine
        // is given time to wind down while its peers still answer.
        service.onDestroy();
        service.awaitEngine(10000);
        servers.stop();
    }

    private void grant() {
        // Without this grant MainActivity sends the user to RequestPermissions instead, as
        // permissionScreenComesFirst checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls done until it is true and fails with the given label after 60 seconds; each round
     * advances the main looper 100 ms so posted UI updates run, then sleeps 50 ms of real time for
     * the engine's threads.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Gives an empty string rather than failing when the row has no view holder yet, so a waitFor
     * condition simply keeps polling.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * magnet tells whether source is a magnet link or a .torrent file path; the third and fifth
     * arguments are left null and every download goes to saveDir.
     */
    private AddTorrentParams params(String source, boolean magnet, String name) {
        return new AddTorrentParams(source, magnet, null, name, null, saveDir.getAbsolutePath());
    }

    /**
     * Fetches the named .torrent from StandInServers into to, creating its parent folder first;
     * Files.copy without options throws if to already exists.
     */
    private File download(String name, File to) throws Exception {
        to.getParentFile().mkdirs();
        try (InputStream in = new URL(servers.torrentFileUrl(name)).openStream()) {
            Files.copy(in, to.toPath());
        }
        return to;
    }

    @Test
    public void permissionScreenComesFirst() {
        // No grant here, so the first activity MainActivity starts is the permission screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RequestPermissions.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingTorrentDownloadsAndDetailsControlIt() throws Exception {
        grant();
        // Queued before MainActivity is built; the test expects the main list to add and download
        // it with no further action.
        MainFragment.pendingTorrents.add(params(servers.magnet(HARBOR), true, HARBOR));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_fragmentContainer);
        waitFor("100%", () -> rowText(list, 0, R.id.torrent_status).endsWith("100%"));
        assertEquals(HARBOR, rowText(list, 0, R.id.torrent_name));

        // The row click must start DetailTorrentActivity with a torrent_id extra, and that same
        // intent is then used to build the detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ixveren.theMovieApp.AppScreen.DetailTorrentActivity.class.getName(), open.getComponent().getClassName());
        String id = open.getStringExtra("torrent_id");
        Activity detail = Robolectric.buildActivity(com.ixveren.theMovieApp.AppScreen.DetailTorrentActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.detail_torrent_state);
        RecyclerView files = detail.findViewById(R.id.detail_torrent_files);
        // The detail screen is ready once its file list holds all three files and the state text
        // starts with FINISHED.
        waitFor("details", () -> files.getAdapter().getItemCount() == 3 && state.getText().toString().startsWith("FINISHED"));
        boolean[] pieces = pieces(detail);
        // After a finished download the last entry of PiecesView's pieces array must be true.
        assertTrue(pieces.length > 0 && pieces[pieces.length - 1]);
        View piecesView = detail.findViewById(R.id.detail_torrent_pieces);   // a measure pass with no width: no rows
        piecesView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, piecesView.getMeasuredHeight());

        // Pause must show in both the list row and the detail state; after play only the list row
        // is checked for leaving PAUSED.
        detail.findViewById(R.id.detail_torrent_pause).performClick();
        waitFor("paused in list", () -> rowText(list, 0, R.id.torrent_status).startsWith("PAUSED") && state.getText().toString().startsWith("PAUSED"));
        detail.findViewById(R.id.detail_torrent_play).performClick();
        waitFor("resumed", () -> !rowText(list, 0, R.id.torrent_status).startsWith("PAUSED"));

        // Unticking a file and applying downloads only the other two.
        waitFor("file rows", () -> files.findViewHolderForAdapterPosition(0) != null);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail.findViewById(R.id.detail_torrent_apply_files).performClick();
        // Checked on the service's own record of the torrent, with waitFor allowing for the
        // selection to reach it asynchronously.
        waitFor("selection", () -> service.getTorrent(id).selectedFiles.size() == 2);

        detail.findViewById(R.id.detail_torrent_stop).performClick();
        // Stopping removes the torrent, which the main list shows by emptying.
        waitFor("stopped", () -> list.getAdapter().getItemCount() == 0);

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /**
     * Pauses HARBOR part-way, snapshots its list row, detail text and piece map, then adds LIGHTS,
     * clears its file selection and waits on awaitEngine; every snapshot value must be unchanged
     * afterwards.
     */
    @Test
    public void pausedTorrentKeepsItsProgressWhenTheEngineRestarts() throws Exception {
        grant();
        Application app = RuntimeEnvironment.getApplication();
        // A 64 KB/s download cap keeps HARBOR from finishing before it can be paused part-way.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_max_download_speed), "64").commit();
        MainFragment.pendingTorrents.add(params(servers.magnet(HARBOR), true, HARBOR));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_fragmentContainer);
        waitFor("part-way", () -> service.getTorrents().size() == 1 && service.getTorrents().get(0).progress > 0);
        String id = service.getTorrents().get(0).id;
        service.pauseTorrent(id);
        Activity detail = Robolectric.buildActivity(com.ixveren.theMovieApp.AppScreen.DetailTorrentActivity.class,
                new Intent().putExtra("torrent_id", id)).setup().get();
        TextView state = detail.findViewById(R.id.detail_torrent_state), size = detail.findViewById(R.id.detail_torrent_size);
        waitFor("paused", () -> state.getText().toString().startsWith("PAUSED"));
        // A real second plus an idle lets any late progress update land, so the snapshot taken
        // next is the settled paused state.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        String row = rowText(list, 0, R.id.torrent_status), shown = state.getText() + " " + size.getText();
        // Cloned, since pieces returns the view's own array object, which later updates could
        // change.
        boolean[] pieces = pieces(detail).clone();
        // The snapshot must be paused and part-way: the row ends in neither " 0%" nor "100%".
        assertTrue(row.startsWith("PAUSED") && !row.endsWith(" 0%") && !row.endsWith("100%"));

        service.addTorrent(params(download(LIGHTS, new File(saveDir, "l.torrent")).getPath(), false, LIGHTS), false);
        waitFor("second torrent", () -> service.getTorrents().size() == 2);
        // An empty list leaves the second torrent with no files selected.
        service.setFilesSelected(service.getTorrents().get(1).id, new java.util.ArrayList<String>());
        // awaitEngine must return true within its 10000 limit; the idle after it runs any UI
        // refresh that was posted.
        assertTrue(service.awaitEngine(10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(row, rowText(list, 0, R.id.torrent_status));
        assertEquals(shown, state.getText() + " " + size.getText());
        assertArrayEquals(pieces, pieces(detail));
    }

    /**
     * Reads PiecesView's private pieces field by reflection from the detail screen's view and
     * returns that array itself, not a copy.
     */
    private static boolean[] pieces(Activity detail) throws Exception {
        java.lang.reflect.Field f = PiecesView.class.getDeclaredField("pieces");
        f.setAccessible(true);
        return (boolean[]) f.get(detail.findViewById(R.id.detail_torrent_pieces));
    }

    @Test
    public void resultAndPlayExtras() {
        grant();
        String magnet = servers.magnet(LIGHTS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("result", magnet)).setup().get();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddTorrentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(Uri.parse(magnet), add.getParcelableExtra("uri"));
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("play", "http://h/v.mp4")).setup().get();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://h/v.mp4", view.getDataString());
    }

    @Test
    public void fileChooserPicksTorrentAndAddsIt() throws Exception {
        grant();
        // Placed at the top of external storage, where the test expects FileManagerDialog's list
        // to show it.
        File torrent = download(LIGHTS, new File(Environment.getExternalStorageDirectory(), "lights.torrent"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("choose", "1")).setup().get();
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(FileManagerDialog.class.getName(), choose.getComponent().getClassName());

        FileManagerDialog dialog = Robolectric.buildActivity(FileManagerDialog.class, choose).setup().get();
        RecyclerView files = dialog.findViewById(R.id.file_manager_list);
        // The idle lets the list bind its rows before its children are scanned; only rows attached
        // at that moment are visited.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if (((TextView) row.findViewById(R.id.file_name)).getText().toString().equals("lights.torrent"))
                row.performClick();
        }
        // Clicking the matching row must finish the dialog with a result.
        assertTrue(dialog.isFinishing());
        // Results between activities are delivered by hand here: the dialog's result intent is
        // passed to MainActivity, and the same is done for AddTorrentActivity below.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddTorrentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(Uri.fromFile(torrent), add.getParcelableExtra("uri"));
        AddTorrentActivity adder = Robolectric.buildActivity(AddTorrentActivity.class, add).setup().get();
        // The add button is expected to enable only once AddTorrentActivity has loaded the
        // torrent's metadata.
        waitFor("metadata", () -> adder.findViewById(R.id.add_button).isEnabled());
        adder.findViewById(R.id.add_button).performClick();
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, shadowOf(adder).getResultIntent());
        RecyclerView list = main.findViewById(R.id.main_fragmentContainer);
        waitFor("added", () -> rowText(list, 0, R.id.torrent_name).equals(LIGHTS));
    }

    @Test
    public void torrentFileDetailActivityStarts() throws Exception {
        grant();
        service.addTorrent(params(download(LIGHTS, new File(saveDir, "l.torrent")).getPath(), false, LIGHTS), false);
        waitFor("added", () -> service.getTorrents().size() == 1);
        String id = service.getTorrents().get(0).id;
        Activity detail = Robolectric.buildActivity(com.ixveren.theMovieApp.TorrentFile.DetailTorrentActivity.class,
                new Intent().putExtra("torrent_id", id)).setup().get();
        TextView name = detail.findViewById(R.id.detail_torrent_name);
        waitFor("name", () -> name.getText().toString().equals(LIGHTS));
    }
}
