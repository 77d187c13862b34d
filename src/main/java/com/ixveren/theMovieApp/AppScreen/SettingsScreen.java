/*
 * A menu of four buttons, each opening BasePreferenceActivity with a PreferenceActivityConfig
 * under the "config" extra. The config holds a settings fragment's simple class name and a title
 * for it, such as "Behavior" or "Storage". onCreate also requests one native ad. When that ad
 * loads, the banner view is shown and the rendered ad is added to the container. If loading fails,
 * nothing changes.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.settings.BasePreferenceActivity;
import com.ixveren.theMovieApp.settings.BehaviorSettingsFragment;
import com.ixveren.theMovieApp.settings.LimitationsSettingsFragment;
import com.ixveren.theMovieApp.settings.NetworkSettingsFragment;
import com.ixveren.theMovieApp.settings.PreferenceActivityConfig;
import com.ixveren.theMovieApp.settings.StorageSettingsFragment;

public class SettingsScreen extends AppCompatActivity {
 /**
  * Each button is bound by its layout id; the storage button's id is btnStoreg.
  */
 Button behaviorButton , networkButton ,storageButton,limitationsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);
        skUtils.showAdsIfDue(false);
        behaviorButton = findViewById(R.id.btnBehavior);
        networkButton = findViewById(R.id.btnNetwork);
        storageButton = findViewById(R.id.btnStoreg);
        limitationsButton = findViewById(R.id.btnLimitations);


        behaviorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsScreen.this, BasePreferenceActivity.class);
                // Only the fragment's simple class name goes into the config, as a string, with
                // the title shown for that page.
                intent.putExtra("config", new PreferenceActivityConfig(BehaviorSettingsFragment.class.getSimpleName(), "Behavior"));
                SettingsScreen.this.startActivity(intent);
            }
        });

        storageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingsScreen.this, BasePreferenceActivity.class);
                intent.putExtra("config", new PreferenceActivityConfig(StorageSettingsFragment.class.getSimpleName(), "Storage"));
                SettingsScreen.this.startActivity(intent);

            }
        });

        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsScreen.this, BasePreferenceActivity.class);
                intent.putExtra("config", new PreferenceActivityConfig(NetworkSettingsFragment.class.getSimpleName(), "Network"));
                SettingsScreen.this.startActivity(intent);

            }
        });

        limitationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsScreen.this, BasePreferenceActivity.class);
                intent.putExtra("config", new PreferenceActivityConfig(LimitationsSettingsFragment.class.getSimpleName(), "Limitations"));
                SettingsScreen.this.startActivity(intent);

            }
        });

        // Declared final so the listener below can render it once it loads.
        final NativeAd nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        // The listener is set before loadAd is called at the end of onCreate, so it receives the
        // load callbacks.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                LinearLayout nativeAdContainer = findViewById(R.id.native_container);
                // The container and the banner are looked up only once an ad has loaded.
                FrameLayout nativeBanner = findViewById(R.id.native_banner_view);
                nativeBanner.setVisibility(View.VISIBLE);

                View adView = NativeAdView.render(SettingsScreen.this, nativeAd);
                // Full width and a fixed 800 pixels tall, larger than the 500 used on the movie
                // detail screen.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 800);

                // Add the Ad view into the ad container.
                nativeAdContainer.addView(adView,params);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });



        // Request an ad
        nativeAd.loadAd();
    }
}
