package com.ixveren.theMovieApp.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixveren.theMovieApp.R;

/**
 * Shows the settings fragment named by the "config" extra (a PreferenceActivityConfig) under its title.
 */
public class BasePreferenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_preference);
        PreferenceActivityConfig config = (PreferenceActivityConfig) getIntent().getSerializableExtra("config");
        setTitle(config.getTitle());
        // After a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getClass().getPackage().getName() + "." + config.getFragment());
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, fragment).commit();
        }
    }
}
