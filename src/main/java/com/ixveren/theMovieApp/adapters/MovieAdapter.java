/*
 * Adapter that shows a list of Movie items in one of three cell layouts, chosen once in the
 * constructor. updateMovies replaces the rows and lets DiffUtil work out which ones changed. Each
 * holder binds its Movie through data binding and sends taps to an OnMovieClickListener. The list
 * holds plain Objects, and only Movie entries are bound.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.databinding.MovieCellNewBinding;
import com.ixveren.theMovieApp.databinding.MovieMoreCellBinding;
import com.ixveren.theMovieApp.databinding.MovieVerticalCellBinding;
import com.ixveren.theMovieApp.model.Movie;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter {
    /**
     * 0 picks movie_cell_new, 1 picks movie_vertical_cell, and any other value picks
     * movie_more_cell. The choice applies to every row because onCreateViewHolder never reads
     * viewType.
     */
    int layoutType = 0;
    ArrayList<Object> items = new ArrayList<>();
    OnMovieClickListener clickListener;

    public MovieAdapter(OnMovieClickListener listener, int layout) {
        this.clickListener = listener;
        layoutType = layout;
    }

    public void updateMovies(ArrayList<Object> movies) {
        // Snapshot of the old rows, taken before items is cleared and refilled, so DiffUtil still
        // has the previous list to compare against.
        final ArrayList<Object> oldItems = new ArrayList<>(this.items);
        this.items.clear();
        this.items.addAll(movies);
        // The diff runs on the calling thread. dispatchUpdatesTo then sends insert, remove and
        // change notifications only for rows that differ: old A,B and new A,C give a removal of B
        // and an insertion of C.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                // movies now holds the same entries as items, so this size matches getItemCount.
                return movies.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity and contents both use equals, so an entry that is not equal counts as a
                // different item rather than one updated in place.
                return movies.get(newItemPosition).equals(oldItems.get(oldItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return movies.get(newItemPosition).equals(oldItems.get(oldItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The holder type made here must match the cast in onBindViewHolder for the same
        // layoutType.
        if (layoutType == 0) {
            MovieCellNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.movie_cell_new, viewGroup, false);
            return new MovieHolder(binding);
        } else if (layoutType == 1) {
            MovieVerticalCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.movie_vertical_cell, viewGroup, false);
            return new MovieVerticalHolder(binding);
        } else {
            MovieMoreCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.movie_more_cell, viewGroup, false);
            return new MovieMoreHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Entries that are not Movie objects are skipped, so their rows are created but never
        // bound.
        if (items.get(position) instanceof  Movie) {
            if (layoutType == 0) {
                ((MovieHolder) viewHolder).bind((Movie) items.get(position));
            } else if (layoutType == 1) {
                ((MovieVerticalHolder) viewHolder).bind((Movie) items.get(position));
            } else {
                ((MovieMoreHolder) viewHolder).bind((Movie) items.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MovieHolder extends RecyclerView.ViewHolder {
        MovieCellNewBinding binding;
        public MovieHolder(MovieCellNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Movie movie) {
            binding.setMovie(movie);
            // The listener is set again on each bind, so a recycled row reports the movie it now
            // shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMovieClick(movie);
                }
            });
            // Applies the binding immediately so the cell shows its movie before it is measured.
            binding.executePendingBindings();
        }
    }

    class MovieVerticalHolder extends RecyclerView.ViewHolder {

        MovieVerticalCellBinding binding;

        public MovieVerticalHolder(MovieVerticalCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same binding and click flow as MovieHolder, for the vertical cell layout.
         */
        public void bind(Movie movie) {
            binding.setMovie(movie);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMovieClick(movie);
                }
            });
            binding.executePendingBindings();
        }
    }

    class MovieMoreHolder extends RecyclerView.ViewHolder {

        MovieMoreCellBinding binding;

        public MovieMoreHolder(MovieMoreCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same binding and click flow as MovieHolder, for the movie_more_cell layout.
         */
        public void bind(Movie movie) {
            binding.setMovie(movie);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMovieClick(movie);
                }
            });
            binding.executePendingBindings();
        }
    }
}
