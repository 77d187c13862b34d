/*
 * Lets the user filter a list of either movies or TV shows by typing in a SearchView. The
 * "isMovie" extra picks which adapter is attached, and only that adapter gets the filter text.
 * Choosing an item sends it as JSON to the matching detail screen and closes this one. Closing the
 * search view also closes the screen.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;

import com.google.gson.Gson;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.adapters.OnMovieClickListener;
import com.ixveren.theMovieApp.adapters.OnTVShowClickListener;
import com.ixveren.theMovieApp.adapters.SearchMovieAdapter;
import com.ixveren.theMovieApp.adapters.SearchTvAdapter;
import com.ixveren.theMovieApp.databinding.SearchMovieBinding;
import com.ixveren.theMovieApp.model.Movie;
import com.ixveren.theMovieApp.model.TVShow;

public class SearchableActivity extends AppCompatActivity implements OnMovieClickListener, OnTVShowClickListener {
    SearchMovieBinding binding;
    private SearchMovieAdapter movieAdapter;
    private SearchTvAdapter tvAdapter;
    boolean isMovie;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search_movie);

        // Defaults to movies when the extra is missing.
        isMovie=getIntent().getBooleanExtra("isMovie",true);
        setupToolbar();
        setupSearch();

        // Both adapters are built, but only the one chosen by isMovie is attached and filtered.
        movieAdapter = new SearchMovieAdapter(this);
        tvAdapter = new SearchTvAdapter(this);

        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setEmptyView(binding.emptySearchText);
        binding.searchList.setAdapter(isMovie ? movieAdapter : tvAdapter);
        skUtils.showAdsIfDue(false);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.toolbar.setTitle("Search ");
    }


    private void setupSearch() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Ties the SearchView to the searchable configuration declared for this activity.
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Opens the view expanded instead of as an icon.
        binding.searchView.setIconified(false);
        binding.searchView.setQueryHint("Search");

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
               // Filtering starts at two characters. Shorter text, such as "a", returns false and
               // leaves the last filtered list in place.
               if (newText.length() >= 2) {
                    if (isMovie)
                        movieAdapter.getFilter().filter(newText);
                    else
                        tvAdapter.getFilter().filter(newText);
                    return true;
                }
               return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus, since the list is already filtered while typing;
                // returning true marks the submit as handled by this listener.
                binding.searchView.clearFocus();
                return true;
            }
        });

        binding.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search view ends the screen; returning true consumes the close.
                finish();
                return true;
            }
        });

    }


    @Override
    public void onMovieClick(Movie movie) {
        Gson gson = new Gson();
        Intent intent = new Intent(SearchableActivity.this, MovieDetailActivity.class);
        // The key "movie" and the JSON form match what MovieDetailActivity reads in onCreate.
        intent.putExtra("movie", gson.toJson(movie));
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the detail screen skips
        // it.
        finish();


    }

    @Override
    public void onTVShowClick(TVShow tvShow) {
        Gson gson = new Gson();
        Intent intent = new Intent(SearchableActivity.this, TVShowDetailActivity.class);
        // Sent under the key "tvShow" to TVShowDetailActivity.
        intent.putExtra("tvShow", gson.toJson(tvShow));
        startActivity(intent);
        finish();
    }


}
