/*
 * Home screen for one media type, picked by the "isMovie" extra, with four horizontal rows each
 * filled from page 1 of a different API category. Each row has its own adapter and backing list.
 * The section number passed to loadMovies or loadTvShows routes each response to its row, and a
 * row's group becomes visible only when its data arrives. The first response that parses also
 * starts loading up to three native ads, each gated by a userManager flag and rendered into its
 * own container. The view-all buttons open MoreActivity for the matching category, and item taps
 * open the detail screens.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.ixveren.theMovieApp.adapters.MovieAdapter;
import com.ixveren.theMovieApp.adapters.OnMovieClickListener;
import com.ixveren.theMovieApp.adapters.OnTVShowClickListener;
import com.ixveren.theMovieApp.adapters.TvShowAdapter;
import com.ixveren.theMovieApp.customviews.ZoomCenterCardLayoutManager;
import com.ixveren.theMovieApp.databinding.ActivityMovieBinding;
import com.ixveren.theMovieApp.model.Movie;
import com.ixveren.theMovieApp.model.TVShow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * It is its own click listener for the four view-all buttons, which onClick tells apart by view
 * identity.
 */
public class MovieActivity extends AppCompatActivity implements View.OnClickListener, OnMovieClickListener, OnTVShowClickListener {

    private ActivityMovieBinding binding;
    /**
     * There are four movie adapters and four TV adapters. Only the set matching isMovie is
     * attached to the four lists.
     */
    MovieAdapter upcomingMovieAdapter;
    MovieAdapter popularMovieAdapter;
    MovieAdapter topRatedMovieAdapter;
    MovieAdapter nowPlayingMovieAdapter;
    TvShowAdapter onTheAirAdapter;
    TvShowAdapter popularTvAdapter;
    TvShowAdapter topRatedTvAdapter;
    TvShowAdapter airingTodayAdapter;
    /**
     * Set from the extra in onCreate. It decides which adapters and loader run and which category
     * onClick sends.
     */
    boolean isMovie = true;

    /**
     * One backing list per row. Responses are appended and the whole list is passed to that row's
     * adapter.
     */
    ArrayList<Object> upcomingMovies = new ArrayList<>();
    ArrayList<Object> popularMovies = new ArrayList<>();
    ArrayList<Object> topRatedMovies = new ArrayList<>();
    ArrayList<Object> nowPlayingMovies = new ArrayList<>();

    ArrayList<Object> onTheAirShows = new ArrayList<>();
    ArrayList<Object> popularTvShows = new ArrayList<>();
    ArrayList<Object> topRatedTvShows = new ArrayList<>();
    ArrayList<Object> airingTodayShows = new ArrayList<>();
    /**
     * Each ad is created only when its matching bnr flag is 1 and stays null otherwise.
     */
    NativeAd nativeAdOne, nativeAdTwo, nativeAdThree;
    /** Set once the native ads are requested, so the four sections ask for each ad only once. */
    boolean nativeAdsRequested;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The mode value follows the layout manager each row gets below: 1 for the plain
        // horizontal rows (popular, now playing) and 0 for the zoom-centre rows (upcoming, top
        // rated).
        popularMovieAdapter = new MovieAdapter(MovieActivity.this, 1);
        upcomingMovieAdapter = new MovieAdapter(MovieActivity.this, 0);
        topRatedMovieAdapter = new MovieAdapter(MovieActivity.this, 0);
        nowPlayingMovieAdapter = new MovieAdapter(MovieActivity.this, 1);

        popularTvAdapter = new TvShowAdapter(MovieActivity.this, 1);
        onTheAirAdapter = new TvShowAdapter(MovieActivity.this, 0);
        topRatedTvAdapter = new TvShowAdapter(MovieActivity.this, 0);
        airingTodayAdapter = new TvShowAdapter(MovieActivity.this, 1);


        binding.popularMovieList.setLayoutManager(new LinearLayoutManager(MovieActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // These horizontal lists are kept out of nested scrolling with their parents.
        binding.nowPlayingMovieList.setNestedScrollingEnabled(false);
        binding.popularMovieList.setNestedScrollingEnabled(false);
        binding.upcomingMovieList.setNestedScrollingEnabled(false);
        binding.topRatedMovieList.setNestedScrollingEnabled(false);
        binding.nowPlayingMovieList.setLayoutManager(new LinearLayoutManager(MovieActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The upcoming and top-rated rows use the zoom-centre layout, also horizontal.
        binding.upcomingMovieList.setLayoutManager(new ZoomCenterCardLayoutManager(MovieActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.topRatedMovieList.setLayoutManager(new ZoomCenterCardLayoutManager(MovieActivity.this, LinearLayoutManager.HORIZONTAL, false));


        // With a PagerSnapHelper, a fling settles on a single centred item in these two rows.
        new PagerSnapHelper().attachToRecyclerView(binding.upcomingMovieList);
        new PagerSnapHelper().attachToRecyclerView(binding.topRatedMovieList);

        // A missing extra means movie mode.
        if (getIntent().getBooleanExtra("isMovie", true)) {
            isMovie = true;
            toolbar.setTitle("Movies");

            binding.tvUpcoming.setText("UPCOMING");
            binding.tvNowPlaying.setText("NOW PLAYING");
            binding.tvPopular.setText("POPULAR");
            binding.tvTopRated.setText("TOP RATED");


        } else {
            isMovie = false;
            toolbar.setTitle("TV shows");
            binding.tvUpcoming.setText("ON THE AIR");
            binding.tvNowPlaying.setText("AIRING TODAY");
            binding.tvPopular.setText("POPULAR");
            binding.tvTopRated.setText("TOP RATED");
        }


        if (isMovie) {
            binding.popularMovieList.setAdapter(popularMovieAdapter);
            binding.upcomingMovieList.setAdapter(upcomingMovieAdapter);
            binding.topRatedMovieList.setAdapter(topRatedMovieAdapter);
            binding.nowPlayingMovieList.setAdapter(nowPlayingMovieAdapter);
            // Each callback writes only its own section, so the rows don't depend on the order the
            // responses come back in.
            loadMovies("now_playing", 3);
            loadMovies("popular", 0);
            loadMovies("upcoming", 1);
            loadMovies("top_rated", 2);


        } else {
            binding.popularMovieList.setAdapter(popularTvAdapter);
            binding.upcomingMovieList.setAdapter(onTheAirAdapter);
            binding.topRatedMovieList.setAdapter(topRatedTvAdapter);
            binding.nowPlayingMovieList.setAdapter(airingTodayAdapter);
            // The section number picks the row, which reuses the movie-named list: on_the_air (1)
            // goes in the upcoming row labelled ON THE AIR, airing_today (3) in the now playing row
            // under AIRING TODAY, and top_rated (2) in the top rated row.
            loadTvShows("airing_today", 3);
            loadTvShows("popular", 0);
            loadTvShows("on_the_air", 1);
            loadTvShows("top_rated", 2);
        }

        skUtils.showAdsIfDue(false);

        // All four buttons go to onClick below.
        binding.btnViewAllNowPlaying.setOnClickListener(this);
        binding.btnViewAllPopular.setOnClickListener(this);
        binding.btnViewUpcoming.setOnClickListener(this);
        binding.btnViewTopRated.setOnClickListener(this);


        // Only the ad is built here. loadAd is called later, from the first response that parses.
        if (userManager.bnr1 == 1) {
            // All three ads use the same native_ad_id resource.
            nativeAdOne = new NativeAd(binding.getRoot().getContext(), getResources().getString(R.string.native_ad_id));
            nativeAdOne.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failure is only logged, and frame f1 stays hidden.
                    Log.i("native1--->", "faile");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i("native1--->", "Success");
                    binding.getRoot().setVisibility(View.VISIBLE);
                    View adView = NativeAdView.render(binding.getRoot().getContext(), nativeAdOne);
                    // The rendered ad fills the container's width and is 500 pixels tall.
                    binding.nativeContainer1.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                    // Ad one fills nativeContainer1 and reveals f1. Ad two uses
                    // container2 and f2, and ad three uses container3 and f3.
                    // Each frame is shown only once its ad has loaded.
                    binding.f1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        }

        if (userManager.bnr2 == 1) {
            nativeAdTwo = new NativeAd(binding.getRoot().getContext(), getResources().getString(R.string.native_ad_id));
            nativeAdTwo.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure, frame f2 stays hidden.
                    Log.i("native2--->", "faile");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i("native2--->", "Success");
                    binding.getRoot().setVisibility(View.VISIBLE);
                    View adView = NativeAdView.render(binding.getRoot().getContext(), nativeAdTwo);
                    binding.nativeContainer2.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                    binding.f2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        }
        if (userManager.bnr3 == 1) {
            nativeAdThree = new NativeAd(binding.getRoot().getContext(), getResources().getString(R.string.native_ad_id));
            nativeAdThree.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure, frame f3 stays hidden.
                    Log.i("native3--->", "faile");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i("native3--->", "Success");
                    binding.getRoot().setVisibility(View.VISIBLE);
                    View adView = NativeAdView.render(binding.getRoot().getContext(), nativeAdThree);

                    // Same 500-pixel full-width size as the other two ads.
                    binding.nativeContainer3.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                    binding.f3.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        }
    }

    /**
     * Requests page 1 of a movie category and routes the parsed list by section: 0 popular, 1
     * upcoming, 2 top rated, 3 now playing. For example, loadMovies("upcoming", 1) shows
     * grpUpComming and fills upcomingMovies. If anything throws, the exception is printed, the row
     * stays hidden and the ads are not requested by this call.
     */
    private void loadMovies(String category, int section) {
        ApiCall.getMovies(category, 1, result -> {
            try {
                // The shared spinner is hidden by whichever response comes first, even one that
                // then fails to parse.
                binding.pbLoading.setVisibility(View.GONE);
                // There is no empty check here, so an empty or malformed result throws and is
                // caught below.
                JSONObject jObj = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<Movie>>() {
                }.getType();
                ArrayList<Movie> movies = gson.fromJson(jObj.getJSONArray("results").toString(), type);
                // There is no default branch. Any other section number parses but fills no row.
                switch (section) {
                    case 0:
                        binding.grpPopular.setVisibility(View.VISIBLE);
                        popularMovies.addAll(movies);
                        popularMovieAdapter.updateMovies(popularMovies);
                        break;
                    case 1:
                        binding.grpUpComming.setVisibility(View.VISIBLE);
                        upcomingMovies.addAll(movies);
                        upcomingMovieAdapter.updateMovies(upcomingMovies);
                        break;
                    case 2:
                        binding.grpTopRated.setVisibility(View.VISIBLE);
                        topRatedMovies.addAll(movies);
                        topRatedMovieAdapter.updateMovies(topRatedMovies);
                        break;
                    case 3:
                        binding.grpNowPlaying.setVisibility(View.VISIBLE);
                        nowPlayingMovies.addAll(movies);
                        nowPlayingMovieAdapter.updateMovies(nowPlayingMovies);
                        break;
                }
                // Runs after the first section that parses. The same flags as in onCreate guard
                // these calls because the NativeAd fields are created only when their flag is 1.
                if (userManager.bnr1 == 1 && !nativeAdsRequested) {
                    nativeAdOne.loadAd();
                }
                if (userManager.bnr2 == 1 && !nativeAdsRequested) {
                    nativeAdTwo.loadAd();
                }
                if (userManager.bnr3 == 1 && !nativeAdsRequested) {
                    nativeAdThree.loadAd();
                }
                // Set whether or not any flag was 1, so later responses skip all three loads. A
                // response that throws before this line leaves it false, and the next response
                // tries again.
                nativeAdsRequested = true;

                Log.e("MovieActivty", "onResponse: " + movies.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Mirrors loadMovies but parses TVShow objects into the TV lists and adapters. It shares
     * nativeAdsRequested with loadMovies, although only one of the two runs per screen.
     */
    private void loadTvShows(String category, int section) {
        ApiCall.getTvShows(category, 1, result -> {
            try {
                binding.pbLoading.setVisibility(View.GONE);
                JSONObject jObj = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<TVShow>>() {
                }.getType();
                ArrayList<TVShow> tvShows = gson.fromJson(jObj.getJSONArray("results").toString(), type);
                switch (section) {
                    case 0:
                        binding.grpPopular.setVisibility(View.VISIBLE);
                        popularTvShows.addAll(tvShows);
                        popularTvAdapter.updateTvShows(popularTvShows);
                        break;
                    case 1:
                        binding.grpUpComming.setVisibility(View.VISIBLE);
                        onTheAirShows.addAll(tvShows);
                        onTheAirAdapter.updateTvShows(onTheAirShows);
                        break;
                    case 2:
                        binding.grpTopRated.setVisibility(View.VISIBLE);
                        topRatedTvShows.addAll(tvShows);
                        topRatedTvAdapter.updateTvShows(topRatedTvShows);
                        break;
                    case 3:
                        binding.grpNowPlaying.setVisibility(View.VISIBLE);
                        airingTodayShows.addAll(tvShows);
                        airingTodayAdapter.updateTvShows(airingTodayShows);
                        break;
                }
                // Same one-time, flag-guarded ad loading as in loadMovies.
                if (userManager.bnr1 == 1 && !nativeAdsRequested) {
                    nativeAdOne.loadAd();
                }
                if (userManager.bnr2 == 1 && !nativeAdsRequested) {
                    nativeAdTwo.loadAd();
                }
                if (userManager.bnr3 == 1 && !nativeAdsRequested) {
                    nativeAdThree.loadAd();
                }
                nativeAdsRequested = true;

                Log.e("MovieActivty", "onResponse: " + tvShows.size());
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
    }

    /**
     * The movie goes as JSON under the "movie" extra for the detail screen.
     */
    @Override
    public void onMovieClick(Movie movie) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, MovieDetailActivity.class);
        intent.putExtra("movie", gson.toJson(movie));
        startActivity(intent);

    }

    /**
     * The show goes as JSON under the "tvShow" extra.
     */
    @Override
    public void onTVShowClick(TVShow tvShow) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, TVShowDetailActivity.class);
        intent.putExtra("tvShow", gson.toJson(tvShow));
        startActivity(intent);
    }

    /**
     * Opens MoreActivity with the category of the tapped row. The now-playing and upcoming buttons
     * switch category by mode: in TV mode they send "airing_today" and "on_the_air". Popular and
     * top rated send the same category in both modes.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.btnViewAllNowPlaying) {
            String apiEvent = isMovie ? "now_playing" : "airing_today";
            Intent intent = new Intent(this, MoreActivity.class);
            // MoreActivity reads the "isMovie" and "apievent" keys, so these names have to match
            // there.
            intent.putExtra("isMovie", isMovie);
            intent.putExtra("apievent", apiEvent);
            startActivity(intent);
        } else if (v == binding.btnViewAllPopular) {
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra("isMovie", isMovie);
            intent.putExtra("apievent", "popular");
            startActivity(intent);
        } else if (v == binding.btnViewUpcoming) {
            String apiEvent = isMovie ? "upcoming" : "on_the_air";
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra("isMovie", isMovie);
            intent.putExtra("apievent", apiEvent);
            startActivity(intent);
        } else if (v == binding.btnViewTopRated) {
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra("isMovie", isMovie);
            intent.putExtra("apievent", "top_rated");
            startActivity(intent);
        }
    }



}
