/*
 * Exercises the search-result screen, which looks a title up on two configurable sites, lists the
 * matching releases and falls back to a web search when nothing comes back. pointAtSites aims
 * userManager at the primary and backup server URLs and brings both sites up before each test.
 * search then opens the screen and polls the main looper until the wanted number of rows appear or
 * the screen finishes. assertRows and assertWebSearchAndClosed check those two outcomes.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.AppScreen.SearchResultActivity;
import com.facebook.ads.InterstitialAd;
import com.ixveren.theMovieApp.SK_util.AdsClass;
import com.ixveren.theMovieApp.SK_util.userManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standins.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    static StandInServers servers;
    SearchResultActivity screen;
    RecyclerView list;
    Dialog loading;

    @BeforeClass public static void startServers() throws Exception { servers = StandInServers.start(); }
    @AfterClass public static void stopServers() { servers.stop(); }

    /**
     * The userManager fields are static, so they are reset for every test along with both down
     * flags; as primaryDownUsesBackup shows, setSiteDown's first argument picks the primary site
     * when true.
     */
    @Before public void pointAtSites() {
        userManager.api1 = servers.primarySiteUrl();
        userManager.api2 = servers.backupSiteUrl();
        servers.setSiteDown(true, false);
        servers.setSiteDown(false, false);
    }

    /** Opens the screen for a title and waits (at most 20 s) until that many rows show or it finishes. */
    private void search(String title, int rows) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("name", title);
        screen = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        list = screen.findViewById(R.id.rcResult);
        // The loading dialog is already up after setup; it is kept so assertRows can check it has
        // been dismissed.
        loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        // Polls every 20 ms for up to 20 seconds and returns quietly on timeout, leaving the
        // failure to the assertions that follow.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // With rows at 0, only finishing ends the wait early, which is how the fallback tests
            // wait; getChildCount counts laid-out rows, not adapter items.
            if (screen.isFinishing() || rows > 0 && list.getChildCount() == rows) return;
        }
    }

    private String row(int i, int viewId) {
        // Reads from laid-out child views, so it works only for rows that are on screen.
        return ((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString();
    }

    private void assertRows() {
        assertFalse(loading.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("The Silent Harbor 2019 720p", row(0, R.id.tvName));
        assertEquals("The Silent Harbor 2019 1080p BluRay x264", row(1, R.id.tvName));
        assertEquals("1.9 GiB", row(1, R.id.tvSize));
        assertEquals("Seeders 31 · Leechers 12", row(1, R.id.tvPeers));
    }

    private void assertWebSearchAndClosed() {
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getData().toString().startsWith("https://www.google.com/search?q="));
        // The fallback also toasts a no-data message and finishes the screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is no data found"));
        assertTrue(screen.isFinishing());
    }

    @Test public void listsAllMatches() throws Exception {
        search("The Silent Harbor", 2);
        assertRows();
    }

    @Test public void rowsArriveOneByOneAndShowTheConfiguredInterstitial() throws Exception {
        // Loads an interstitial first so the download-button setting has an ad it could show.
        AdsClass.loadInterstitial(RuntimeEnvironment.getApplication());
        // btnDownload at 1 must show the interstitial during the search and at 0 must not;
        // shownCount is compared with its value before each search.
        for (int frequency : new int[] {1, 0}) {
            userManager.btnDownload = frequency;
            int shown = InterstitialAd.shownCount;
            search("1080p", 3);
            // Pumps for another half second so that any late extra row would arrive and break the
            // count of three.
            for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20))
                shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, list.getAdapter().getItemCount());
            // The query 1080p matches releases of three different titles, expected in this order.
            assertEquals("Iron Meridian 2021 1080p WEB", row(0, R.id.tvName));
            assertEquals("The Silent Harbor 2019 1080p BluRay x264", row(1, R.id.tvName));
            assertEquals("The Iron Crown S01 1080p", row(2, R.id.tvName));
            assertEquals(frequency == 1, InterstitialAd.shownCount > shown);
        }
    }

    @Test public void primaryDownUsesBackup() throws Exception {
        // Only the primary site is down; the same rows must arrive from the backup.
        servers.setSiteDown(true, true);
        search("The Silent Harbor", 2);
        assertRows();
    }

    @Test public void bothDownFallsBackToWebSearch() throws Exception {
        servers.setSiteDown(true, true);
        servers.setSiteDown(false, true);
        search("The Silent Harbor", 2);
        assertWebSearchAndClosed();
    }

    @Test public void noMatchFallsBackToWebSearch() throws Exception {
        // With 0 rows wanted, search waits until the screen finishes.
        search("Nothing Like This", 0);
        assertWebSearchAndClosed();
    }

    @Test public void tapStartsDownloadWithMagnet() throws Exception {
        search("Echoes of Titan", 1);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row must hand MainActivity exactly the magnet the server gives for that
        // release name.
        String magnet = servers.magnet("Echoes of Titan 2022 2160p HDR");
        assertEquals(magnet, next.getStringExtra("result"));
    }
}
