/*
 * Activity that only shows the maintainence_screen layout and has no logic of its own.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixveren.theMovieApp.R;

public class MaintainenceScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintainence_screen);

    }
}
