package com.ixveren.theMovieApp.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

/**
 * Reads the settings that the preference screens keep in the default shared preferences.
 */
public class SettingsManager {
    private final SharedPreferences pref;

    public SettingsManager(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    /** Numbers are entered in text fields, so they are kept as strings. */
    public int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(pref.getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
