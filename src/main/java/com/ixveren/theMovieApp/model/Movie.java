/*
 * Gson maps the snake_case keys through @SerializedName and the others by field name. There are no
 * setters, so values come only from parsing. Boxed types mean a missing or null key stays null
 * rather than becoming zero, so readers must check before unboxing.
 */
package com.ixveren.theMovieApp.model;

import com.google.gson.annotations.SerializedName;

/** A movie as TMDB lists it (lists and search results). */
public class Movie {
    private Long id;
    private String title;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("vote_average")
    private Double voteAverage;
    @SerializedName("vote_count")
    private Long voteCount;

    public Long getId() { return id; }
    public String getTitle() { return title; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public String getReleaseDate() { return releaseDate; }
    public Double getVoteAverage() { return voteAverage; }
    public Long getVoteCount() { return voteCount; }
}
