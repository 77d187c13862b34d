/*
 * Only Gson parsing sets these values, since there are no setters; first_air_date and the other
 * snake_case keys map through @SerializedName. The boxed Long and Double fields stay null for
 * missing or null keys, so unboxing them without a check can throw.
 */
package com.ixveren.theMovieApp.model;

import com.google.gson.annotations.SerializedName;

/** A TV show as TMDB lists it (lists and search results). */
public class TVShow {
    private Long id;
    private String name;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("first_air_date")
    private String firstAirDate;
    @SerializedName("vote_average")
    private Double voteAverage;
    @SerializedName("vote_count")
    private Long voteCount;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public String getFirstAirDate() { return firstAirDate; }
    public Double getVoteAverage() { return voteAverage; }
    public Long getVoteCount() { return voteCount; }
}
