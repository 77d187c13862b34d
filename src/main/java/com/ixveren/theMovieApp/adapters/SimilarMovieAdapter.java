/*
 * Holds its own copy of the movies, replaced in full by updateMovies, and binds each one to a
 * data-bound cell whose tap reports that movie to OnMovieClickListener.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.databinding.SimilarMovieCellBinding;
import com.ixveren.theMovieApp.model.Movie;

import java.util.ArrayList;
import java.util.List;

/** One similar_movie_cell per movie; a tap goes to the listener. */
public class SimilarMovieAdapter extends RecyclerView.Adapter<SimilarMovieAdapter.Holder> {
    ArrayList<Movie> movies = new ArrayList<>();
    OnMovieClickListener clickListener;

    public SimilarMovieAdapter(OnMovieClickListener listener) {
        this.clickListener = listener;
    }

    public void updateMovies(List<Movie> movies) {
        this.movies.clear();
        // The given list is copied into this one, so later changes to the caller's list do not
        // reach the adapter without another call.
        this.movies.addAll(movies);
        // A full refresh: every row is rebound, with no insert or remove animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.similar_movie_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Movie movie = movies.get(position);
        holder.binding.setMovie(movie);
        holder.itemView.setOnClickListener(v -> clickListener.onMovieClick(movie));
        // Forces the binding now, so a recycled cell shows its new movie before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimilarMovieCellBinding binding;

        Holder(SimilarMovieCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
