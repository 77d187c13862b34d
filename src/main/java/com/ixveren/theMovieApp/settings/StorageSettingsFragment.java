/*
 * Loads the storage preference screen, then gives the save-path preference the path
 * TorrentTaskService.defaultSavePath returns when nothing is stored yet, so the field never opens
 * blank.
 */
package com.ixveren.theMovieApp.settings;

import android.os.Bundle;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.services.TorrentTaskService;

/** The folder downloads are saved in; unset, it is the external storage Download folder. */
public class StorageSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_storage, rootKey);
        EditTextPreference savePath = (EditTextPreference) findPreference(getString(R.string.pref_key_save_path));
        // getText is null only while no value has been saved; any stored text, even an empty one,
        // is kept as it is.
        if (savePath.getText() == null)
            savePath.setText(TorrentTaskService.defaultSavePath(getContext()));
    }
}
