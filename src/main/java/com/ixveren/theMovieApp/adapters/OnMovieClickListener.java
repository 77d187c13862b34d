/*
 * Callback through which MovieAdapter rows hand over the Movie that was tapped.
 */
package com.ixveren.theMovieApp.adapters;

import com.ixveren.theMovieApp.model.Movie;

public interface OnMovieClickListener {
    void onMovieClick(Movie model);
}
