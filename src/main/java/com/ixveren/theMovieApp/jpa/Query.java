package com.ixveren.theMovieApp.jpa;

/** A search term as it goes into the site's search URL (spaces already turned into '+'). */
public class Query {
    private final String text;

    public Query(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
