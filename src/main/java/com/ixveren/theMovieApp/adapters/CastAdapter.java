/*
 * RecyclerView adapter that shows Cast members, each in a cast_cell row. Each CastHolder owns a
 * CastCellBinding and, on bind, hands it the Cast at that position in the casts list. A DiffUtil
 * callback compares Cast lists by equals.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.databinding.CastCellBinding;
import com.ixveren.theMovieApp.model.Cast;

import java.util.ArrayList;

public class CastAdapter extends RecyclerView.Adapter{
    public interface OnVideoClickListener {

    }
    /**
     * Row source for getItemCount and onBindViewHolder. It starts empty, so the list shows nothing
     * until it is filled.
     */
    ArrayList<Cast> casts = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CastCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.cast_cell, viewGroup, false);
        // Every row uses the same holder type, so onBindViewHolder can cast without checking
        // viewType.
        return new CastHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((CastHolder)viewHolder).bind(casts.get(position));
    }

    @Override
    public int getItemCount() {
        return casts.size();
    }

    class CastHolder extends RecyclerView.ViewHolder {

        CastCellBinding binding;
        public CastHolder(CastCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Cast cast) {
            binding.setCast(cast);
            // Applies the binding now instead of at the next frame, so a recycled row shows the
            // new cast before it is measured and drawn.
            binding.executePendingBindings();
        }
    }

    static class CastDiffCallback extends DiffUtil.Callback {
        ArrayList newList;
        ArrayList oldList;

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity and contents both use equals, so a Cast that changed is reported as a
            // removal plus an insertion, not an update.
            return this.newList.get(newItemPosition).equals(this.oldList.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return this.newList.get(newItemPosition).equals(this.oldList.get(oldItemPosition));
        }
    }

}
