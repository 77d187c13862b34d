/*
 * Turns Filter calls into TV searches. publishResults passes the text to ApiCall.searchMedia with
 * "tv", while performFiltering does nothing. The reply's "results" array is read with Gson into
 * TVShow objects, which replace tvShows and refresh every row. A row tap sends its show to the
 * OnTVShowClickListener from the constructor.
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
import com.ixveren.theMovieApp.databinding.SearchTvCellBinding;
import com.ixveren.theMovieApp.model.TVShow;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Lists the TV shows TMDB's search gives for the text passed to getFilter().filter(text). */
public class SearchTvAdapter extends RecyclerView.Adapter<SearchTvAdapter.Holder> implements Filterable {
    final ArrayList<TVShow> tvShows = new ArrayList<>();
    OnTVShowClickListener clickListener;

    public SearchTvAdapter(OnTVShowClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Nothing is filtered here; the request is started from publishResults instead.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Every filter call fires a separate request, so the list ends up with whichever
                // reply's callback runs last.
                ApiCall.searchMedia("tv", text.toString(), result -> {
                    try {
                        List<TVShow> found = new Gson().fromJson(new JSONObject(result).getJSONArray("results").toString(),
                                new TypeToken<List<TVShow>>() {}.getType());
                        tvShows.clear();
                        tvShows.addAll(found);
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
                R.layout.search_tv_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TVShow tvShow = tvShows.get(position);
        holder.binding.setTvShow(tvShow);
        // Captures this row's show, so the listener is rebuilt whenever the holder is reused for
        // another position.
        holder.itemView.setOnClickListener(v -> clickListener.onTVShowClick(tvShow));
        // Binds immediately so a recycled cell shows its new show before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return tvShows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SearchTvCellBinding binding;

        Holder(SearchTvCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
