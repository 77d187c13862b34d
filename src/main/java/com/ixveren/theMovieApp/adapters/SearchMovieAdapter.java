/*
 * Turns Filter calls into movie searches. filter(text) runs performFiltering, which does no work,
 * and then publishResults, which sends the text to ApiCall.searchMedia with "movie". The answer's
 * "results" array is parsed with Gson into Movie objects, which replace the list and refresh every
 * row. A row tap reports its movie to the OnMovieClickListener given to the constructor.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.ApiCall;
import com.ixveren.theMovieApp.databinding.SearchMovieCellBinding;
import com.ixveren.theMovieApp.model.Movie;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Lists the movies TMDB's search gives for the text passed to getFilter().filter(text). */
public class SearchMovieAdapter extends RecyclerView.Adapter<SearchMovieAdapter.Holder> implements Filterable {
    final ArrayList<Movie> movies = new ArrayList<>();
    OnMovieClickListener clickListener;

    public SearchMovieAdapter(OnMovieClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Returns an empty result because the search itself happens in publishResults, so
                // nothing runs on the filter's worker thread.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Each call starts its own request, so during fast typing the list shows the
                // answer whose callback runs last.
                ApiCall.searchMedia("movie", text.toString(), result -> {
                    try {
                        List<Movie> found = new Gson().fromJson(new JSONObject(result).getJSONArray("results").toString(),
                                new TypeToken<List<Movie>>() {}.getType());
                        movies.clear();
                        movies.addAll(found);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.search_movie_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Movie movie = movies.get(position);
        holder.binding.setMovie(movie);
        // The lambda captures this position's movie, so a reused holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> clickListener.onMovieClick(movie));
        // Applies the binding now rather than on the next frame, so a recycled cell does not
        // briefly show the previous movie while scrolling.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SearchMovieCellBinding binding;

        Holder(SearchMovieCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
