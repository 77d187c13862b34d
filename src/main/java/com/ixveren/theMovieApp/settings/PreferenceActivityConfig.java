package com.ixveren.theMovieApp.settings;

import java.io.Serializable;

/**
 * What BasePreferenceActivity shows: a settings fragment's simple class name and the screen title.
 */
public class PreferenceActivityConfig implements Serializable {
    private final String fragment;
    private final String title;

    public PreferenceActivityConfig(String fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public String getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
