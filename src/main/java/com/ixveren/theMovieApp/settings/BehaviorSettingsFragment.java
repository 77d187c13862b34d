package com.ixveren.theMovieApp.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.ixveren.theMovieApp.R;

/** Keep alive: whether the torrent service keeps running when MainActivity finishes. */
public class BehaviorSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_behavior, rootKey);
    }
}
