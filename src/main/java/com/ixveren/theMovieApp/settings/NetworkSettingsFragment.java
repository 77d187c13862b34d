package com.ixveren.theMovieApp.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.ixveren.theMovieApp.R;

/** The engine's listening port and DHT on or off. */
public class NetworkSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_network, rootKey);
    }
}
