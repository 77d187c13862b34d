package com.ixveren.theMovieApp.model;

/** A TMDB production company entry of a detail answer. */
public class ProductionCompany {
    private String name;

    public String getName() { return name; }
}
