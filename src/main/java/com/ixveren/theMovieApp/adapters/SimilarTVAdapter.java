/*
 * Binds the TVShow objects in the package-visible tvShows list to data-bound cells. The list is
 * read as it stands, and getItemCount follows its size.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.databinding.SimilarTvShowCellBinding;
import com.ixveren.theMovieApp.model.TVShow;

import java.util.ArrayList;

/** One similar_tv_show_cell per show; a tap goes to the listener. */
public class SimilarTVAdapter extends RecyclerView.Adapter<SimilarTVAdapter.Holder> {
    ArrayList<TVShow> tvShows = new ArrayList<>();
    OnTVShowClickListener clickListener;

    public SimilarTVAdapter(OnTVShowClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.similar_tv_show_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TVShow tvShow = tvShows.get(position);
        // The lambda captures this position's show, so a tap reports the row's current show even
        // after the holder has been reused.
        holder.binding.setTvShow(tvShow);
        holder.itemView.setOnClickListener(v -> clickListener.onTVShowClick(tvShow));
        // Forces the binding now, so a recycled cell shows its new show before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return tvShows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimilarTvShowCellBinding binding;

        Holder(SimilarTvShowCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
