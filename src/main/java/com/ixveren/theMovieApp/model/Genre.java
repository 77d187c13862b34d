package com.ixveren.theMovieApp.model;

/** A TMDB genre entry of a detail answer. */
public class Genre {
    private String name;

    public String getName() { return name; }
}
