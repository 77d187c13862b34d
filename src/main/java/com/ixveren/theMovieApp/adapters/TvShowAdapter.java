/*
 * Shows TV shows in one of three data-bound cell layouts, chosen once by the constructor's layout
 * argument. updateTvShows replaces the items and uses DiffUtil so RecyclerView gets only the
 * inserts, removals and moves between the old and new lists. onCreateViewHolder creates the holder
 * class for layoutType, and onBindViewHolder casts to that same class, so the two must stay in
 * step. Each holder's bind sets the show on its binding and attaches a click listener that passes
 * the show to OnTVShowClickListener.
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
import com.ixveren.theMovieApp.databinding.TvShowCellBinding;
import com.ixveren.theMovieApp.databinding.TvMoreCellBinding;
import com.ixveren.theMovieApp.databinding.TvShowVerticalCellBinding;
import com.ixveren.theMovieApp.model.TVShow;

import java.util.ArrayList;

/**
 * The TV twin of MovieAdapter: 0 is tv_show_cell, 1 is tv_show_vertical_cell, and any other value
 * is tv_more_cell.
 */
public class TvShowAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime. getItemViewType is not overridden, so every row uses this
     * one layout.
     */
    int layoutType = 0;
    /**
     * Holds Object rather than TVShow; only the TVShow entries get bound.
     */
    ArrayList<Object> items = new ArrayList<>();
    OnTVShowClickListener clickListener;

    public TvShowAdapter(OnTVShowClickListener listener, int layout) {
        this.clickListener = listener;
        layoutType = layout;
    }

    public void updateTvShows(ArrayList<Object> tvShows) {
        // Copied before clearing, because items is cleared and refilled in place and DiffUtil
        // still needs the old contents.
        final ArrayList<Object> oldItems = new ArrayList<>(this.items);
        this.items.clear();
        this.items.addAll(tvShows);
        // Runs synchronously on the calling thread. Both checks use equals, so an equal pair never
        // counts as changed: old [A, B] and new [A, C, B] produce a single insert at position 1.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return tvShows.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return tvShows.get(newItemPosition).equals(oldItems.get(oldItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return tvShows.get(newItemPosition).equals(oldItems.get(oldItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored; layoutType alone decides which holder is created.
        if (layoutType == 0) {
            TvShowCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.tv_show_cell, viewGroup, false);
            return new TvShowHolder(binding);
        } else if (layoutType == 1) {
            TvShowVerticalCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.tv_show_vertical_cell, viewGroup, false);
            return new TvShowVerticalHolder(binding);
        } else {
            TvMoreCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.tv_more_cell, viewGroup, false);
            return new TvMoreHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any entry that is not a TVShow is skipped, so its cell keeps whatever it last showed.
        if (items.get(position) instanceof  TVShow) {
            // These casts succeed because onCreateViewHolder built the holder from the same
            // layoutType.
            if (layoutType == 0) {
                ((TvShowHolder) viewHolder).bind((TVShow) items.get(position));
            } else if (layoutType == 1) {
                ((TvShowVerticalHolder) viewHolder).bind((TVShow) items.get(position));
            } else {
                ((TvMoreHolder) viewHolder).bind((TVShow) items.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TvShowHolder extends RecyclerView.ViewHolder {
        TvShowCellBinding binding;
        public TvShowHolder(TvShowCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TVShow tvShow) {
            binding.setTvShow(tvShow);
            // Set on every bind, so a reused holder reports the show it currently displays.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onTVShowClick(tvShow);
                }
            });
            // Applies the binding immediately, so the cell is correct before it is drawn.
            binding.executePendingBindings();
        }
    }

    class TvShowVerticalHolder extends RecyclerView.ViewHolder {

        TvShowVerticalCellBinding binding;

        public TvShowVerticalHolder(TvShowVerticalCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TVShow tvShow) {
            binding.setTvShow(tvShow);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onTVShowClick(tvShow);
                }
            });
            // Binds at once, so a recycled vertical cell does not keep its old show for a frame.
            binding.executePendingBindings();
        }
    }

    class TvMoreHolder extends RecyclerView.ViewHolder {

        TvMoreCellBinding binding;

        public TvMoreHolder(TvMoreCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TVShow tvShow) {
            binding.setTvShow(tvShow);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onTVShowClick(tvShow);
                }
            });
            binding.executePendingBindings();
        }
    }
}
