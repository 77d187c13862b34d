/*
 * Shows the system prompt for writing to external storage and closes as soon as an answer arrives,
 * whether granted or not.
 */
package com.ixveren.theMovieApp.Z_EXT;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the storage permission and closes once the user has answered.
 */
public class RequestPermissions extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, such as after rotation, so the prompt is not
        // shown a second time while one is pending.
        if (savedInstanceState == null)
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is not read here, so callers learn the outcome only by checking the
        // permission themselves.
        finish();
    }
}
