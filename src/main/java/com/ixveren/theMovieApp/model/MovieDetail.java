/*
 * Gson fills the fields of one detail answer, including the nested Genre, ProductionCountry and
 * ProductionCompany lists, and the details binding reads it through BaseObservable. Nothing here
 * calls notifyPropertyChanged, so a binding sees the values as they are when it binds.
 */
package com.ixveren.theMovieApp.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** TMDB's movie/{id} answer; observed by the details binding. */
public class MovieDetail extends BaseObservable {
    private String title;
    private String tagline;
    private String overview;
    private String status;
    /**
     * Primitive, so an absent or null runtime reads as 0; voteAverage behaves the same way.
     */
    private long runtime;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("vote_average")
    private float voteAverage;
    /**
     * These initialised lists stay empty when the key is missing, but an explicit JSON null
     * replaces them with null.
     */
    private List<Genre> genres = new ArrayList<>();
    @SerializedName("production_countries")
    private List<ProductionCountry> productionCountries = new ArrayList<>();
    @SerializedName("production_companies")
    private List<ProductionCompany> productionCompanies = new ArrayList<>();

    public String getTitle() { return title; }
    public String getTagline() { return tagline; }
    @Bindable
    public String getOverview() { return overview; }
    public String getStatus() { return status; }
    public long getRuntime() { return runtime; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public String getReleaseDate() { return releaseDate; }
    public float getVoteAverage() { return voteAverage; }
    public List<Genre> getGenres() { return genres; }
    public List<ProductionCountry> getProductionCountries() { return productionCountries; }
    public List<ProductionCompany> getProductionCompanies() { return productionCompanies; }
}
