package com.ixveren.theMovieApp.model;

/** A TMDB production country entry of a movie's details. */
public class ProductionCountry {
    private String name;

    public String getName() { return name; }
}
