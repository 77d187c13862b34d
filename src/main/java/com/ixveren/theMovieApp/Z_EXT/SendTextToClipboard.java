/*
 * Copies the launching intent's EXTRA_TEXT to the clipboard as plain text, labelled with the
 * intent's MIME type, and confirms with a toast. It then closes at once with no animation, so the
 * user never sees it as a screen.
 */
package com.ixveren.theMovieApp.Z_EXT;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixveren.theMovieApp.R;

public class SendTextToClipboard extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            clipboard.setPrimaryClip(ClipData.newPlainText(intent.getType(), text));

            Toast.makeText(getApplicationContext(), R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not text was present, so an intent without EXTRA_TEXT just closes the
        // activity.
        finish();
        // Zero for both animation resources suppresses the closing transition.
        overridePendingTransition(0, 0);
    }
}
