package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.EditText;

import com.ixveren.theMovieApp.AppScreen.SettingsScreen;
import com.ixveren.theMovieApp.settings.BasePreferenceActivity;
import com.ixveren.theMovieApp.settings.BehaviorSettingsFragment;
import com.ixveren.theMovieApp.settings.LimitationsSettingsFragment;
import com.ixveren.theMovieApp.settings.NetworkSettingsFragment;
import com.ixveren.theMovieApp.settings.SettingsManager;
import com.ixveren.theMovieApp.settings.StorageSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Intent opened(int button) {
        SettingsScreen screen = Robolectric.setupActivity(SettingsScreen.class);
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static PreferenceFragmentCompat fragment(BasePreferenceActivity a) {
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void eachButtonOpensItsTitledScreen() {
        int[] buttons = {R.id.btnBehavior, R.id.btnStoreg, R.id.btnNetwork, R.id.btnLimitations};
        String[] titles = {"Behavior", "Storage", "Network", "Limitations"};
        Class<?>[] fragments = {BehaviorSettingsFragment.class, StorageSettingsFragment.class,
                NetworkSettingsFragment.class, LimitationsSettingsFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            BasePreferenceActivity a = Robolectric.buildActivity(BasePreferenceActivity.class, opened(buttons[i])).setup().get();
            assertEquals(titles[i], a.getTitle().toString());
            assertEquals(fragments[i], fragment(a).getClass());
        }
    }

    @Test
    public void changedValuesSurviveARestart() {
        ActivityController<BasePreferenceActivity> c = Robolectric.buildActivity(BasePreferenceActivity.class, opened(R.id.btnNetwork)).setup();
        String port = c.get().getString(R.string.pref_key_port), dht = c.get().getString(R.string.pref_key_enable_dht);
        ((EditTextPreference) fragment(c.get()).findPreference(port)).setText("7000");
        ((CheckBoxPreference) fragment(c.get()).findPreference(dht)).setChecked(true);
        c.recreate();
        assertEquals("7000", ((EditTextPreference) fragment(c.get()).findPreference(port)).getText());
        assertTrue(((CheckBoxPreference) fragment(c.get()).findPreference(dht)).isChecked());
        assertEquals(7000, new SettingsManager(c.get()).getInt(port, 6881));
    }

    @Test
    public void speedLimitPastItsBoundsIsRefused() {
        BasePreferenceActivity a = Robolectric.buildActivity(BasePreferenceActivity.class, opened(R.id.btnLimitations)).setup().get();
        String key = a.getString(R.string.pref_key_max_download_speed);
        fragment(a).onDisplayPreferenceDialog(fragment(a).findPreference(key));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("speed_limit_dialog")).getDialog();
        EditText edit = dialog.findViewById(android.R.id.edit);
        edit.setText("");
        edit.append(String.valueOf(LimitationsSettingsFragment.MAX_SPEED_LIMIT + 1));
        assertEquals("", edit.getText().toString());
        edit.append("512");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(512, new SettingsManager(a).getInt(key, 0));
    }
}
