/*
 * Single-method callback that hands a tapped TVShow to its receiver.
 */
package com.ixveren.theMovieApp.adapters;

import com.ixveren.theMovieApp.model.TVShow;

public interface OnTVShowClickListener {
    void onTVShowClick(TVShow model);
}
