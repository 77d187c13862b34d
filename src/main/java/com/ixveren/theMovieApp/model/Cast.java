/*
 * Gson fills these fields from a cast entry. It maps profile_path by annotation and the rest by
 * name, and nothing sets them afterwards.
 */
package com.ixveren.theMovieApp.model;

import com.google.gson.annotations.SerializedName;

/** A TMDB credits cast entry. */
public class Cast {
    private String name;
    private String character;
    @SerializedName("profile_path")
    private String profilePath;

    public String getName() { return name; }
    public String getCharacter() { return character; }
    public String getProfilePath() { return profilePath; }
}
