/*
 * Tracks in shown how many rows of the shared static items list RecyclerView has been told about.
 * notifyItemsInserted moves that count forward as the list grows, and each bound row gets a click
 * listener carrying its own torrent.
 */
package com.ixveren.theMovieApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.MainActivity;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.jpa.Torrent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Lists the torrent search results; a tap hands the magnet to MainActivity ("result") to add it. */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    /** Filled by the search thread; only the rows announced so far are shown. */
    public static List<Torrent> items = new CopyOnWriteArrayList<>();
    private final Context context;
    /**
     * Starts at the list's size at construction, so items already present count as shown without
     * any insert notice.
     */
    private int shown;

    public ResultAdapter(Context context) {
        this.context = context;
        shown = items.size();
    }

    /** Announces the items after the ones already shown, up to count. */
    public void notifyItemsInserted(int count) {
        // Announces positions from shown up to count - 1: with shown at 10 and count at 25, that
        // is 15 rows starting at position 10. count must not be below shown.
        notifyItemRangeInserted(shown, count - shown);
        shown = count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Torrent torrent = items.get(position);
        holder.name.setText(torrent.name);
        holder.size.setText(torrent.size);
        holder.peers.setText(context.getString(R.string.result_peers, torrent.seeders, torrent.leechers));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class).putExtra("result", torrent.magnet));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns shown rather than items.size(), so items appended but not yet announced stay
        // hidden, and the count matches the notifications sent so far.
        return shown;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, size, peers;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            size = itemView.findViewById(R.id.tvSize);
            peers = itemView.findViewById(R.id.tvPeers);
        }
    }
}
