/*
 * Shows the details of one TV show. The show comes in as JSON under the "tvShow" intent extra and
 * is loaded in onCreate; tapping a similar show reloads this same screen through onTVShowClick.
 * Each load hides the content and asks ApiCall for the details. Gson parses the result into the
 * data binding, and only then is the content shown and the download and share buttons wired.
 * Sharing saves the backdrop bitmap to a Uri on a background ShareImageTask and sends it with a
 * text message. A native ad is requested once in onCreate when userManager.bnr3 is 1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.gson.Gson;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.ApiCall;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.SK_util.userManager;
import com.ixveren.theMovieApp.adapters.CastAdapter;
import com.ixveren.theMovieApp.adapters.OnTVShowClickListener;
import com.ixveren.theMovieApp.adapters.SimilarTVAdapter;
import com.ixveren.theMovieApp.core.utils.Utils;
import com.ixveren.theMovieApp.databinding.ActivityTvDetailsBinding;
import com.ixveren.theMovieApp.model.TVShow;
import com.ixveren.theMovieApp.model.TvShowDetail;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TVShowDetailActivity extends AppCompatActivity implements OnTVShowClickListener {


    /**
     * Header height as first laid out, recorded in onCreate so onTVShowClick can put the header
     * back to it before another show loads.
     */
    private int layoutHeight;
    ActivityTvDetailsBinding binding;

    SimilarTVAdapter similarTVAdapter;
    CastAdapter castAdapter;
    NativeAd nativeAd;
    /**
     * Latest share task, kept so that a new share click can cancel it.
     */
    ShareImageTask shareImageTask;

    /**
     * Sharing only goes ahead once the backdrop's content description equals "Done"; any other state
     * requests the storage permission instead. The button is disabled and any earlier task is cancelled,
     * so only one capture runs at a time.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (binding.backdropImage.getContentDescription() != null && binding.backdropImage.getContentDescription().equals("Done")) {
                view.setEnabled(false);
                if (shareImageTask != null) {
                    shareImageTask.cancel(true);
                }
                shareImageTask = new ShareImageTask();
                // The backdrop goes in through a WeakReference, so the background task holds no
                // strong reference to the view.
                shareImageTask.execute(new WeakReference[]{new WeakReference<>(binding.backdropImage)});
            } else
                Utils.requestPermission(TVShowDetailActivity.this);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tv_details);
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
        // An empty TvShowDetail is bound first, so the layout has an object to read until
        // loadTVShow replaces it with the network result.
        binding.setTvShowDetail(new TvShowDetail());
        // The caller passes the show as a Gson JSON string, which is turned back into a TVShow
        // here. Only its id is used for the request and its name for the download search.
        String json = getIntent().getStringExtra("tvShow");
        loadTVShow(new Gson().fromJson(json, TVShow.class));
        skUtils.showAdsIfDue(false);

        // The ad is requested only when bnr3 is 1. The container and adLayout are made visible
        // only in onAdLoaded, so a failed load leaves them as the layout set them.
        if (userManager.bnr3 == 1) {
            nativeAd = new NativeAd(binding.getRoot().getContext(), getResources().getString(R.string.native_ad_id));

            // Set a listener to get notified on changes or when the native ad is clicked
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.i("native1--->", "faile");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    // native ad is loaded and ready to be displayed
                    // Create native UI using the ad metadata.
                    View adView = NativeAdView.render(binding.getRoot().getContext(), nativeAd);
                    // The rendered ad view fills the container's width at a fixed height of 500
                    // pixels.
                    binding.nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 500));
                    binding.adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            nativeAd.setAdListener(nativeAdListener);

            // Request an ad
            nativeAd.loadAd();
        }
    }

    @Override
    public void onTVShowClick(TVShow show) {
        ((ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams()).height = layoutHeight;
        loadTVShow(show);
    }

    /**
     * Resets the screen for a new show and fetches its details. The views are reused for every
     * similar show tapped, so the scroll position, app bar state and old backdrop are cleared
     * before the request, and nothing of the previous show is seen while it runs.
     */
    private void loadTVShow(final TVShow tvShow) {
        binding.scrollView.setVisibility(View.GONE);
        binding.scrollView.fullScroll(View.FOCUS_UP);
        binding.scrollView.scrollTo(0, 0);
        binding.appBar.setExpanded(true);
        binding.backdropImage.setImageResource(0);
        similarTVAdapter = new SimilarTVAdapter(this);
        castAdapter = new CastAdapter();

        // onResult receives the raw response string, and everything inside it runs only after the
        // response arrives.
        ApiCall.getTvDetails(tvShow.getId(), new ApiCall.ICallback() {
            public void onResult(final String jsonReponse) {
                try {
                    // throws if the response is not valid JSON
                    new JSONObject(jsonReponse);
                    // On a JSONException nothing is bound, the scroll view stays hidden and a
                    // message says so.
                    final TvShowDetail tvShowDetail = new Gson().fromJson(jsonReponse, TvShowDetail.class);

                    // Binding the parsed detail updates every layout expression that reads
                    // tvShowDetail.
                    binding.setTvShowDetail(tvShowDetail);
                    binding.collapsingToolbar.setTitle(tvShowDetail.getName());
                    // The download button is shown only when btnDownloadVisible is exactly 1; any
                    // other value hides it.
                    if (userManager.btnDownloadVisible == 1) {
                        binding.downloadButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.downloadButton.setVisibility(View.GONE);
                    }
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.downloadButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(TVShowDetailActivity.this, SearchResultActivity.class);
                            // The search uses the name from the TVShow passed in, not the name
                            // from the fetched detail.
                            i.putExtra("name", tvShow.getName());
                            startActivity(i);
                        }
                    });

                    // The share listener is attached only after a successful load, so a failed
                    // first load leaves the share button with no listener.
                    binding.shareButton.setOnClickListener(shareClickListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TVShowDetailActivity.this, "Could not load this show", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * Raw AsyncTask that takes the WeakReference array, saves the bitmap off the main thread and
     * hands the Uri back to shareImage on the main thread.
     */
    class ShareImageTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] weakReferences) {
            return captureViewImage((WeakReference<ImageView>[]) weakReferences);
        }

        @Override
        protected void onPostExecute(Object object) {
            shareImage((Uri) object);
        }

        @SafeVarargs
        protected final Uri captureViewImage(WeakReference<ImageView>... imageViewWeakReference) {

            // Assumes the view is still alive and its drawable is a BitmapDrawable. The bitmap
            // goes to Utils.saveBitmapUri with the view's context, and the Uri it returns becomes
            // the task result.
            return Utils.saveBitmapUri(imageViewWeakReference[0].get().getContext(), ((BitmapDrawable) imageViewWeakReference[0].get().getDrawable()).getBitmap());

        }

        protected void shareImage(Uri uri) {
            super.onPostExecute(uri);
            if (uri != null) {
                String packageName = getPackageName();
                // The message points to this app's store page, built from the package name.
                String text = "\n Here! I found best Movie Downloader Torrent you can download this application:- \n" + "\nhttps://play.google.com/store/apps/details?id=" + packageName;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The read grant lets the receiving app open the image Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/png");
                startActivity(shareIntent);
            }
            // The share button is re-enabled whether or not the image could be saved.
            binding.shareButton.setEnabled(true);
        }
    }
}
