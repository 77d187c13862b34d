/*
 * Drives the movie and TV screens under Robolectric against servers started once for the class,
 * and checks what each screen shows and which screen or intent its taps start. Each test builds a
 * fresh activity through open, which hands back the layout's binding, then polls with await until
 * network answers have filled the views before asserting. Answers arrive on other threads, so each
 * wait pumps the main looper in short steps rather than idling once. The only state shared between
 * tests is the server pair.
 */
package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.MoreActivity;
import com.ixveren.theMovieApp.AppScreen.MovieActivity;
import com.ixveren.theMovieApp.AppScreen.MovieDetailActivity;
import com.ixveren.theMovieApp.AppScreen.SearchResultActivity;
import com.ixveren.theMovieApp.AppScreen.SearchableActivity;
import com.ixveren.theMovieApp.AppScreen.TVShowDetailActivity;
import com.ixveren.theMovieApp.databinding.ActivityMoreBinding;
import com.ixveren.theMovieApp.databinding.ActivityMovieBinding;
import com.ixveren.theMovieApp.databinding.ActivityMovieDetailsBinding;
import com.ixveren.theMovieApp.databinding.ActivityTvDetailsBinding;
import com.ixveren.theMovieApp.databinding.SearchMovieBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standins.StandInServers;

/** Movie and TV rows, more, details and search against the TMDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    static StandInServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** Runs the main looper (and its frames) until done holds; network answers arrive from other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep plus 20 ms of looper time, so roughly 10 to 20
        // seconds before giving up; the condition is checked before each round, so one that
        // already holds costs nothing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor advances the looper clock too, so posted delays and frame callbacks fire,
            // not just messages already queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop so a condition that became true during the last round
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so await conditions can poll before the
        // screen attaches one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <B, T extends Activity> B open(Class<T> type, Intent intent, T[] out) {
        // setup runs create, start, resume and the visible step, so the layout is inflated when
        // this returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The activity goes out through the one-slot array because the return value is taken by
        // the binding.
        out[0] = activity;
        // Expects the binding as the plain tag of the layout root; because of erasure the
        // unchecked cast is not checked here, so a wrong B only fails where the caller assigns the
        // result.
        return (B) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    @Test
    public void rowsFillFromTheirCategories() throws Exception {
        // rows: now playing / airing today, upcoming / on the air, popular (page 1 of 22 / 21), top rated
        int[][] sizes = {{10, 5, 20, 14}, {5, 12, 20, 14}};
        // The category extra the view-all button must send, indexed by mode like sizes.
        String[] nowPlaying = {"now_playing", "airing_today"};
        // Mode 0 opens the movie screen (isMovie true) and mode 1 the TV screen, each on a new
        // activity.
        for (int mode = 0; mode < 2; mode++) {
            MovieActivity[] a = new MovieActivity[1];
            ActivityMovieBinding b = open(MovieActivity.class, new Intent().putExtra("isMovie", mode == 0), a);
            RecyclerView[] rows = {b.nowPlayingMovieList, b.upcomingMovieList, b.popularMovieList, b.topRatedMovieList};
            // Waits until all four rows hold items; exact counts are checked only afterwards, so a
            // row that never loads fails as a timeout rather than as a wrong count.
            await(() -> count(rows[0]) > 0 && count(rows[1]) > 0 && count(rows[2]) > 0 && count(rows[3]) > 0);
            for (int i = 0; i < 4; i++)
                assertEquals(sizes[mode][i], count(rows[i]));
            assertEquals(mode == 0 ? "NOW PLAYING" : "AIRING TODAY", text(b.tvNowPlaying));
            // The progress bar is gone once the rows have loaded.
            assertEquals(View.GONE, b.pbLoading.getVisibility());
            // native ads are on in the stand-in config: each shows once its row has loaded
            assertEquals(View.VISIBLE, b.f3.getVisibility());
            assertEquals(1, b.nativeContainer3.getChildCount());   // requested once, not once a row

            // The first row's view-all button must start the more screen with that row's category
            // and the same movie or TV flag.
            b.btnViewAllNowPlaying.performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each call
            // returns the next start.
            Intent more = shadowOf(a[0]).getNextStartedActivity();
            assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(nowPlaying[mode], more.getStringExtra("apievent"));
            assertEquals(mode == 0, more.getBooleanExtra("isMovie", false));
        }
    }

    @Test
    public void moreLoadsTheNextPageOnScroll() throws Exception {
        MoreActivity[] a = new MoreActivity[1];
        ActivityMoreBinding b = open(MoreActivity.class, new Intent().putExtra("isMovie", true).putExtra("apievent", "popular"), a);
        // The first page fills 20 rows.
        await(() -> count(b.recyclerView) == 20);
        // Scrolling to the last row fetches page 2, which adds the remaining two of the 22 popular
        // entries.
        b.recyclerView.scrollToPosition(19);
        await(() -> count(b.recyclerView) == 22);
        b.recyclerView.scrollToPosition(21);
        // One idle is enough here: the test expects no request, so nothing is waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, count(b.recyclerView));   // total_pages is 2

        // A row appended from page 2 must open movie details like the first page's rows.
        b.recyclerView.findViewHolderForAdapterPosition(21).itemView.performClick();
        assertEquals(MovieDetailActivity.class.getName(), shadowOf(a[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void movieDetailsShowEveryFieldSearchAndShare() throws Exception {
        MovieDetailActivity[] a = new MovieDetailActivity[1];
        // The extra holds only an id and a title; every other asserted field is absent from it, so
        // the screen has to load them for that id.
        ActivityMovieDetailsBinding b = open(MovieDetailActivity.class,
                new Intent().putExtra("movie", "{\"id\":603100,\"title\":\"The Silent Harbor\"}"), a);
        // The scroll content turns visible only once the details are bound, which marks the end of
        // loading.
        await(() -> b.contentScroll.getVisibility() == View.VISIBLE);
        assertEquals("The Silent Harbor", text(b.movieTile));
        assertEquals("\"Some secrets wash ashore.\"", text(b.taglineView));
        assertEquals("A lighthouse keeper finds a message that upends a fishing town.", text(b.movietagfull));
        // Genres, countries and companies are expected with a comma and space after every entry,
        // the last included.
        assertEquals("Drama, Thriller, ", text(b.genresView));
        // Runtime as hours and minutes; the TV case shows the hour part dropped when the runtime
        // is under an hour.
        assertEquals("1 hr 52 mins", text(b.movierdate));
        assertEquals("Mar 14,2019", text(b.movieinit));
        assertEquals("7.4/10", text(b.ratingView));
        assertEquals("Released", text(b.movierating));
        assertEquals("United States of America, ", text(b.countriesView));
        assertEquals("Harbor Light Films, ", text(b.movieiniWithoutComma));

        // The search button opens the search-result screen keyed by the movie's title.
        b.searchButton.performClick();
        Intent search = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("The Silent Harbor", search.getStringExtra("name"));

        // Sharing is tried only after the backdrop's description reads Done and the poster holds a
        // drawable; the TV test shows that with the description unset, share asks for the storage
        // permission instead.
        await(() -> "Done".equals(b.backdropImage.getContentDescription()) && b.movieimg.getDrawable() != null);
        b.shareButton.performClick();
        // The share intent is started asynchronously, so peek polls without consuming it and get
        // takes it afterwards.
        await(() -> shadowOf(a[0]).peekNextStartedActivity() != null);
        Intent share = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share carries the image as a stream plus text containing a store link.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        // Similar movies (sharing a genre) are listed; a tap reloads this screen with that movie.
        await(() -> b.similarList.findViewHolderForAdapterPosition(0) != null);
        // Ten similar titles are listed.
        assertEquals(10, count(b.similarList));
        b.similarList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Echoes of Titan is the first similar entry; the same activity rebinds to it and shows
        // its content again.
        await(() -> text(b.movieTile).equals("Echoes of Titan") && b.contentScroll.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tvDetailsShowEveryFieldAndDownload() throws Exception {
        TVShowDetailActivity[] a = new TVShowDetailActivity[1];
        ActivityTvDetailsBinding b = open(TVShowDetailActivity.class,
                new Intent().putExtra("tvShow", "{\"id\":94100,\"name\":\"Northern Lights\"}"), a);
        await(() -> b.scrollView.getVisibility() == View.VISIBLE);
        b.backdropImage.setContentDescription(null);   // as before the image has loaded: share asks for the permission
        b.shareButton.performClick();
        // Read straight after the click, so the permission request must be made synchronously in
        // the click handler.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a[0]).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Northern Lights", text(b.movieTile));
        assertEquals("A small-town doctor returns home to Alaska and its secrets.", text(b.movietagfull));
        assertEquals("Drama, Mystery, ", text(b.genresView));
        assertEquals("44 mins", text(b.movierdate));
        assertEquals("Jan 10,2019", text(b.movieinit));
        assertEquals("7.8/10", text(b.ratingView));
        assertEquals("Returning Series", text(b.movierating));
        // Countries appear as codes here, unlike the full names on the movie screen.
        assertEquals("US, ", text(b.countriesView));
        assertEquals("Aurora Network, ", text(b.movieiniWithoutComma));

        // On the TV screen the download button, not a search button, opens the search-result
        // screen with the show's name.
        b.downloadButton.performClick();
        Intent search = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Northern Lights", search.getStringExtra("name"));
    }

    @Test
    public void searchListsMatchesAndShowsTheEmptyText() throws Exception {
        // Once for movies and once for TV, each on a fresh activity.
        for (boolean isMovie : new boolean[]{true, false}) {
            SearchableActivity[] a = new SearchableActivity[1];
            SearchMovieBinding b = open(SearchableActivity.class, new Intent().putExtra("isMovie", isMovie), a);
            // submit false only changes the text, so results must come from the query-text
            // listener.
            b.searchView.setQuery(isMovie ? "iron" : "northern", false);
            await(() -> count(b.searchList) == 1);
            b.searchView.setQuery("x", false);   // one letter: no search
            // Sleeps 300 ms and idles so that a request, had one been sent, could land; the list
            // must still hold the earlier single match.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, count(b.searchList));
            // The empty text stays hidden while results are shown.
            assertEquals(View.GONE, b.emptySearchText.getVisibility());

            b.searchView.setQuery("no such title", false);
            // A query with no match empties the list and shows the empty text.
            await(() -> count(b.searchList) == 0);
            assertEquals(View.VISIBLE, b.emptySearchText.getVisibility());
            if (isMovie) {   // "&" stays in the query: only "Saltwater & Co", not "Saltwater Kings"
                b.searchView.setQuery("saltwater & c", false);
                await(() -> count(b.searchList) > 0);
                assertEquals(1, count(b.searchList));
            }

            b.searchView.setQuery(isMovie ? "iron" : "northern", false);
            // Waits for a bound view holder, not just a count, because the click needs its item
            // view.
            await(() -> b.searchList.findViewHolderForAdapterPosition(0) != null);
            b.searchList.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals((isMovie ? MovieDetailActivity.class : TVShowDetailActivity.class).getName(),
                    shadowOf(a[0]).getNextStartedActivity().getComponent().getClassName());
            // A tapped result opens the matching detail screen and closes the search screen.
            assertTrue(a[0].isFinishing());
        }
    }
}
