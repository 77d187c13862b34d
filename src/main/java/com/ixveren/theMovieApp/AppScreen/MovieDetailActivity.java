/*
 * Shows one movie's details and lets the user reload the screen with a similar movie or share its
 * backdrop image. onCreate turns the "movie" extra from JSON into a Movie and hands it to
 * showMovie. showMovie fetches the full details and binds them into the data-bound layout,
 * including the similar-movie list. A tap on a similar movie comes back through onMovieClick,
 * which restores the header height saved at creation and calls showMovie again in this same
 * activity. A native ad is requested only when userManager.bnr3 equals 1.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.ApiCall;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.SK_util.userManager;
import com.ixveren.theMovieApp.adapters.CastAdapter;
import com.ixveren.theMovieApp.adapters.OnMovieClickListener;
import com.ixveren.theMovieApp.adapters.SimilarMovieAdapter;
import com.ixveren.theMovieApp.core.utils.Utils;
import com.ixveren.theMovieApp.databinding.ActivityMovieDetailsBinding;
import com.ixveren.theMovieApp.model.Movie;
import com.ixveren.theMovieApp.model.MovieDetail;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailActivity extends AppCompatActivity implements OnMovieClickListener {

    ActivityMovieDetailsBinding binding ;
    boolean active=true;
    NativeAd nativeAd;
    /**
     * Starts as an empty MovieDetail so the field is never null, and is replaced by each reply
     * that parses.
     */
    MovieDetail movieDetail = new MovieDetail();
    SimilarMovieAdapter similarMovieAdapter;
    CastAdapter castAdapter;
    /**
     * Header height as first laid out; onMovieClick writes it back before a reload.
     */
    int layoutHeight;
    /**
     * The latest share task, kept so a new tap can cancel it before starting another.
     */
    ShareImageTask shareImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_details);
        // Read right after inflation, before anything resizes the header, so it holds the layout's
        // own height.
        layoutHeight = binding.headerLayout.getLayoutParams().height;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
         // The caller sends the movie as a JSON string under "movie", as SearchableActivity does
         // with Gson.toJson.
         String data = getIntent().getStringExtra("movie");
         Gson gson = new Gson();
         Movie movie = gson.fromJson(data, Movie.class);
         showMovie(movie);
         skUtils.showAdsIfDue(false);
        if (userManager.bnr3==1){
            // The ad id comes from string resources; nothing is requested unless the flag above
            // equals 1.
            nativeAd = new NativeAd(binding.getRoot().getContext(), getResources().getString(R.string.native_ad_id));
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.i("native1--->","faile");
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                           binding.getRoot().setVisibility(View.VISIBLE);
                            View adView = NativeAdView.render(binding.getRoot().getContext(), nativeAd);
                                    binding.nativeAdContainer.addView(adView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                            binding.nativeBannerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }


                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets

                    }
                });

                // Request an ad
                nativeAd.loadAd();

        }

	}

    /**
     * Sharing starts only once the backdrop's content description reads "Done". Otherwise a
     * permission request is made instead.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(binding.backdropImage.getContentDescription() != null && binding.backdropImage.getContentDescription().equals("Done") ) {
                // Disabled so repeated taps cannot stack tasks; shareImage turns it back on.
                v.setEnabled(false);
                // Cancels any earlier task before the field is replaced.
                if(shareImageTask != null)
                    shareImageTask.cancel(true);
                shareImageTask = new ShareImageTask();
                // The task holds the ImageView only through a WeakReference.
                shareImageTask.execute(new WeakReference<>(binding.backdropImage));
            }
            else {
                Utils.requestPermission(MovieDetailActivity.this);
            }
        }
    };
    
    /**
     * Hides and rewinds the content before the request. The content becomes visible again only
     * after the reply parses, so a malformed reply leaves it hidden behind a message.
     */
    private void showMovie(final Movie movie){
        binding.contentScroll.setVisibility(View.GONE);
        binding.contentScroll.fullScroll(View.FOCUS_UP);
        binding.contentScroll.scrollTo(0, 0);
        binding.appBar.setExpanded(true);

        // Clears the previous movie's backdrop while the new one loads.
        binding.backdropImage.setImageResource(0);
        // New adapters on each call, so a reloaded movie never shows the last movie's similar
        // list.
        similarMovieAdapter = new SimilarMovieAdapter(this);
        castAdapter = new CastAdapter();
        binding.similarList.setAdapter(similarMovieAdapter);

        ApiCall.getMovieDetails(movie.getId(), new ApiCall.ICallback() {
            @Override
            public void onResult(String jsonData) {

                try {
                    // Parsed first because the similar list is read from it below; a malformed
                    // reply throws here, before any view is changed, and goes to the catch.
                    JSONObject jsonObject = new JSONObject(jsonData);
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto MovieDetail, and the layout's bindings read
                    // it through setMovieDetail.
                    movieDetail = gson.fromJson(jsonData, MovieDetail.class);
                    binding.setMovieDetail(MovieDetailActivity.this.movieDetail);
                    binding.collapsingToolbar.setTitle(movieDetail.getTitle());
                    binding.contentScroll.setVisibility(View.VISIBLE);
                    // The search button shows only when userManager.btnDownloadVisible equals 1.
                    if (userManager.btnDownloadVisible == 1) {
                        binding.searchButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchButton.setVisibility(View.GONE);
                    }
                    binding.searchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens SearchResultActivity with the title under "name", which that
                            // screen uses as its query; the title comes from the Movie passed in,
                            // not from the parsed details.
                            Intent intent=new Intent(MovieDetailActivity.this, SearchResultActivity.class);
                            intent.putExtra("name",movie.getTitle());
                            startActivity(intent);
                        }
                    });
                    // The share listener is attached only after a reply parses.
                    binding.shareButton.setOnClickListener(shareClickListener);
                    // The similar movies come in the same reply; a tap on one reloads this screen.
                    similarMovieAdapter.updateMovies(gson.fromJson(jsonObject.getJSONObject("similar")
                            .getJSONArray("results").toString(), new TypeToken<List<Movie>>() {}.getType()));


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MovieDetailActivity.this, "Could not load this movie", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Saves the backdrop bitmap off the main thread, then sends it. Its drawable must be a
     * BitmapDrawable, or the cast fails.
     */
    class ShareImageTask extends  AsyncTask<WeakReference<ImageView>, Object, Uri>{
        /**
         * Runs on the background thread: takes the view's bitmap and has Utils.saveBitmapUri store
         * it and return its Uri.
         */
        protected final Uri saveImage(WeakReference<ImageView> ... imageViews){
            return Utils.saveBitmapUri(imageViews[0].get().getContext(), ((BitmapDrawable)imageViews[0].get().getDrawable()).getBitmap());
        }

        @Override
        protected Uri doInBackground(WeakReference<ImageView> ... imageViews) {
            return saveImage(imageViews);
        }

        @Override
        protected void onPostExecute(Uri result) {
            // onPostExecute runs on the main thread, so shareImage may start an activity and touch
            // the button.
            shareImage(result);
        }

        protected void shareImage(Uri uri){
            super.onPostExecute(uri);
            // A null Uri skips the share intent.
            if (uri != null){
                // The text adds a store link built from getPackageName().
                String shareBody="\n Here! I found best Movie Downloader Torrent you can download this application:- \n\nhttps://play.google.com/store/apps/details?id="+getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                // Lets the receiving app read the content Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/png");
                startActivity(intent);
            }
            // Re-enabled whether or not the image could be saved, so the user can try again.
            binding.shareButton.setEnabled(true);
        }
    }

	@Override
	public void onMovieClick(Movie movie) {
		((ConstraintLayout.LayoutParams)binding.headerLayout.getLayoutParams()).height = layoutHeight;
		showMovie(movie);
	}



}
