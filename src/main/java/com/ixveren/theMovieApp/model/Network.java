package com.ixveren.theMovieApp.model;

/** A TMDB network entry of a show's details. */
public class Network {
    private String name;

    public String getName() { return name; }
}
