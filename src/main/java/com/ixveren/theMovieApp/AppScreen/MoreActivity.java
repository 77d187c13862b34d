/*
 * Shows one movie or TV category as a paged grid, chosen by the "isMovie" and "apievent" intent
 * extras. onCreate builds a 3-column grid and then posts the adapter and scroll-listener setup,
 * which loads page 1. Further pages come from the scroll listener through loadPage, up to
 * totalPages. Each response is parsed into Movie or TVShow objects and appended to the shared
 * items list. The whole list is then handed to the adapter. Tapping an item opens its detail
 * screen with the item passed as JSON.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.ApiCall;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.Z_EXT.EndlessRecyclerViewScrollListener;
import com.ixveren.theMovieApp.adapters.MovieAdapter;
import com.ixveren.theMovieApp.adapters.OnMovieClickListener;
import com.ixveren.theMovieApp.adapters.OnTVShowClickListener;
import com.ixveren.theMovieApp.adapters.TvShowAdapter;
import com.ixveren.theMovieApp.databinding.ActivityMoreBinding;
import com.ixveren.theMovieApp.model.Movie;
import com.ixveren.theMovieApp.model.TVShow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MoreActivity extends AppCompatActivity implements OnMovieClickListener, OnTVShowClickListener {

    ActivityMoreBinding binding;
    MovieAdapter movieAdapter;
    TvShowAdapter tvShowAdapter;
    boolean isMovie;
    /**
     * Stays 0 until the first response arrives. It is then taken from "total_pages", and optInt
     * gives 0 when that key is missing.
     */
    private int totalPages;
    /**
     * Holds every item loaded so far. The span lookup and the adapter both read it, so it only
     * ever grows by appending.
     */
    private ArrayList<Object> items = new ArrayList<>();
    boolean isLoading = false;
    String apiEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A missing extra means movie mode.
        isMovie = getIntent().getBooleanExtra("isMovie", true);
        apiEvent = getIntent().getStringExtra("apievent");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // string entries span the full row
                if (items.get(position) instanceof String) {
                    // Takes all 3 of the 3 columns. Any other item takes 1, so three posters fit
                    // in a row.
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        binding.recyclerView.setLayoutManager(layoutManager);

        // The posted runnable runs on the UI thread after onCreate returns. It sets the adapter,
        // adds the scroll listener and requests page 1.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener((GridLayoutManager) binding.recyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // Pages past the known total are ignored. For example, with totalPages 5 a
                        // request for page 6 does nothing, and before the first response
                        // (totalPages 0) every request does nothing.
                        if (page <= totalPages) {
                            loadPage(page);
                        }
                    }
                };

                if (isMovie) {
                    movieAdapter = new MovieAdapter(MoreActivity.this, 2);
                    binding.recyclerView.setAdapter(movieAdapter);
                } else {
                    tvShowAdapter = new TvShowAdapter(MoreActivity.this, 2);
                    binding.recyclerView.setAdapter(tvShowAdapter);
                }
                binding.recyclerView.addOnScrollListener(scrollListener);
                // Page 1 is requested here directly. Later pages come only through onLoadMore.
                loadPage(1);

                binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
        skUtils.showAdsIfDue(false);
    }

    /**
     * Shows the progress bar and requests one page for apiEvent. The callback hides the bar,
     * parses "results" and appends them to items. A malformed response is printed and that page is
     * dropped, leaving items as it was.
     */
    private void loadPage(int page) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
        if (isMovie) {

            ApiCall.getMovies(apiEvent, page, result -> {
                try {
                    // The bar is hidden before the empty check, so an empty result still clears
                    // the spinner.
                    binding.progressBar.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jObj = new JSONObject(result);
                    // Refreshed on every page, so the last response decides how far paging goes.
                    totalPages = jObj.optInt("total_pages");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Movie>>() {
                    }.getType();
                    ArrayList<Movie> movies = gson.fromJson(jObj.getJSONArray("results").toString(), type);
                    items.addAll(movies);
                    // The adapter gets the whole accumulated list, not just the new page.
                    movieAdapter.updateMovies(items);

                    Log.e("MoreActivity", "onResponse: " + movies.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else {
            ApiCall.getTvShows(apiEvent, page, result -> {

                try {
                    // Same steps as the movie branch, but parsing TVShow objects into the TV
                    // adapter.
                    binding.progressBar.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jObj = new JSONObject(result);
                    totalPages = jObj.optInt("total_pages");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TVShow>>() {
                    }.getType();
                    ArrayList<TVShow> tvShows = gson.fromJson(jObj.getJSONArray("results").toString(), type);
                    items.addAll(tvShows);
                    tvShowAdapter.updateTvShows(items);

                    Log.e("MoreActivity", "onResponse: " + tvShows.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }


    /**
     * The movie goes as JSON under the "movie" extra, which is the key the detail screen has to
     * read.
     */
    @Override
    public void onMovieClick(Movie movie) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, MovieDetailActivity.class);
        intent.putExtra("movie", gson.toJson(movie));
        startActivity(intent);
    }

    @Override
    public void onTVShowClick(TVShow tvShow) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, TVShowDetailActivity.class);
        intent.putExtra("tvShow", gson.toJson(tvShow));
        startActivity(intent);
    }
}
