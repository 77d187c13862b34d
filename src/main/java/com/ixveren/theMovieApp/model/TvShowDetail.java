/*
 * Gson fills one show's detail answer, including nested Genre and Network lists plus plain string
 * and integer lists; unlike MovieDetail, it is not observable.
 */
package com.ixveren.theMovieApp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** TMDB's tv/{id} answer. */
public class TvShowDetail {
    private String name;
    private String overview;
    private String status;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("first_air_date")
    private String firstAirDate;
    /**
     * Primitive, so a missing or null vote_average leaves 0.0.
     */
    @SerializedName("vote_average")
    private double voteAverage;
    /**
     * These four lists start empty, so a missing key yields an empty list, while an explicit JSON
     * null sets the field to null.
     */
    private List<Genre> genres = new ArrayList<>();
    @SerializedName("origin_country")
    private List<String> originCountry = new ArrayList<>();
    private List<Network> networks = new ArrayList<>();
    /**
     * A list rather than a single value, so callers pick an entry and must handle the list being
     * empty.
     */
    @SerializedName("episode_run_time")
    private List<Integer> episodeRunTime = new ArrayList<>();

    public String getName() { return name; }
    public String getOverview() { return overview; }
    public String getStatus() { return status; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public String getFirstAirDate() { return firstAirDate; }
    public double getVoteAverage() { return voteAverage; }
    public List<Genre> getGenres() { return genres; }
    public List<String> getOriginCountry() { return originCountry; }
    public List<Network> getNetworks() { return networks; }
    public List<Integer> getEpisodeRunTime() { return episodeRunTime; }
}
