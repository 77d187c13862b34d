package com.ixveren.theMovieApp.settings;

import android.os.Bundle;
import android.support.v7.preference.EditTextPreferenceDialogFragmentCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.Z_EXT.InputFilterMinMax;

/** Download and upload speed limits in KB/s (0 = unlimited), typed through InputFilterMinMax. */
public class LimitationsSettingsFragment extends PreferenceFragmentCompat {
    /** The largest limit whose bytes per second still fit in an int. */
    public static final int MAX_SPEED_LIMIT = Integer.MAX_VALUE / 1024;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_limitations, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        SpeedLimitDialog dialog = new SpeedLimitDialog();
        Bundle args = new Bundle(1);
        args.putString("key", preference.getKey());
        dialog.setArguments(args);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "speed_limit_dialog");
    }

    /** The preference library's text dialog with the bounds filter on its field. */
    public static class SpeedLimitDialog extends EditTextPreferenceDialogFragmentCompat {
        @Override
        protected void onBindDialogView(View view) {
            super.onBindDialogView(view);
            EditText edit = view.findViewById(android.R.id.edit);
            edit.setFilters(new InputFilter[]{new InputFilterMinMax(0, MAX_SPEED_LIMIT)});
        }
    }
}
