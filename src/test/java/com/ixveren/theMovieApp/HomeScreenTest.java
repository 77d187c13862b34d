/*
 * Exercises HomeScreen under Robolectric: the first-run warning, the exit prompt, where each
 * button leads, the magnet-link dialog with its checks and clipboard prefill, hand-off of an added
 * torrent to MainActivity, and how often SK_util shows interstitials. Dialogs are read back
 * through ShadowDialog and started activities through the activity shadow. Static state such as
 * MainFragment.pendingTorrents and the userManager counters is set or cleared inside the tests
 * that use it.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.ixveren.theMovieApp.AppScreen.AddTorrentActivity;
import com.ixveren.theMovieApp.AppScreen.HomeScreen;
import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.AppScreen.MovieActivity;
import com.ixveren.theMovieApp.AppScreen.SearchableActivity;
import com.ixveren.theMovieApp.AppScreen.SettingsScreen;
import com.ixveren.theMovieApp.SK_util.AdsClass;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.SK_util.userManager;
import com.ixveren.theMovieApp.Z_EXT.SendTextToClipboard;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * setupActivity takes the activity through create, start and resume, so any dialog shown
     * during startup is already visible.
     */
    private HomeScreen home() {
        return Robolectric.setupActivity(HomeScreen.class);
    }

    @Test
    public void firstRunWarningUntilConfirmed() {
        home();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing ShadowDialog makes getLatestDialog report null unless the second HomeScreen
        // shows a new dialog, which proves the confirmation was remembered.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeExit() {
        HomeScreen home = home();
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative answer must close the prompt and leave HomeScreen running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        HomeScreen home = home();
        int[] ids = {R.id.btnMovies, R.id.btnTvShows, R.id.btnSearch, R.id.btnDownload, R.id.btnSettings,
                R.id.btnShare, R.id.btnRate, R.id.btnPolicy};
        // Paired with ids by index: an explicit intent is matched by class name, and share, rate
        // and policy by the intent's action.
        String[] targets = {MovieActivity.class.getName(), MovieActivity.class.getName(), SearchableActivity.class.getName(),
                MainActivity.class.getName(), SettingsScreen.class.getName(), Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(targets[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        // Takes one more queued intent, if any, so the read after the TV shows click gets that
        // click's own intent.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btnTvShows).performClick();
        // isMovie defaults to true in this read, so the TV shows button must set it to false
        // explicitly.
        assertFalse(shadowOf(home).getNextStartedActivity().getBooleanExtra("isMovie", true));
    }

    /**
     * Opens the magnet dialog, types text, presses OK and returns the field's error text, or null
     * when the input was accepted.
     */
    private String okWith(HomeScreen home, String text) {
        home.findViewById(R.id.btnMegnet).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.text_input_dialog)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        CharSequence error = ((TextInputLayout) dialog.findViewById(R.id.layout_text_input_dialog)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void magnetDialogChecksTheLinkAndOpensAddTorrent() {
        HomeScreen home = home();
        assertEquals(home.getString(R.string.error_empty_link), okWith(home, ""));
        assertEquals(home.getString(R.string.error_invalid_link), okWith(home, "http://"));
        // A bare 40-character hex string is accepted and turned into a magnet URI with that btih,
        // as the next lines check.
        assertNull(okWith(home, "0123456789abcdef0123456789abcdef01234567"));
        Intent add = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AddTorrentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(Uri.parse("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567"), add.getParcelableExtra("uri"));

        // pendingTorrents is static, so it is emptied before and after to keep other tests
        // unaffected.
        MainFragment.pendingTorrents.clear();
        AddTorrentParams params = new AddTorrentParams("magnet:?xt=urn:btih:01", true, "01", "x", new boolean[]{true}, "/tmp");
        // An OK result carrying add_torrent_params must queue exactly those params and then start
        // MainActivity.
        shadowOf(home).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("add_torrent_params", params));
        assertEquals(1, MainFragment.pendingTorrents.size());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MainFragment.pendingTorrents.clear();
    }

    @Test
    public void magnetDialogTakesALinkFromTheClipboard() {
        // The shared link has an uppercase scheme; the dialog must prefill it from the clipboard
        // with the scheme lowercased.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "HTTP://host.test/a.torrent");
        Robolectric.buildActivity(SendTextToClipboard.class, send).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HTTP://host.test/a.torrent", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        HomeScreen home = home();
        home.findViewById(R.id.btnMegnet).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("http://host.test/a.torrent", ((TextView) dialog.findViewById(R.id.text_input_dialog)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(Uri.parse("http://host.test/a.torrent"), shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra("uri"));
    }

    @Test
    public void interstitialShowsAtTheConfiguredFrequency() {
        // shownCount is read after loading rather than assumed zero, as it is a static counter
        // other code may already have raised.
        AdsClass.loadInterstitial(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        int shown = InterstitialAd.shownCount;
        // With buttonClickAds 0 and btnDownload 1, a false call shows nothing and a true call
        // shows one ad; after buttonClickAds is set to 1, a false call shows one too.
        userManager.buttonClickAds = 0;
        userManager.btnDownload = 1;
        skUtils.showAdsIfDue(false);
        assertEquals(shown, InterstitialAd.shownCount);
        skUtils.showAdsIfDue(true);
        assertEquals(shown + 1, InterstitialAd.shownCount);
        shadowOf(Looper.getMainLooper()).idle();
        userManager.buttonClickAds = 1;
        skUtils.showAdsIfDue(false);
        assertEquals(shown + 2, InterstitialAd.shownCount);
    }
}
