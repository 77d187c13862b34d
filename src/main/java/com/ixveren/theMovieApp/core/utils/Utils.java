package com.ixveren.theMovieApp.core.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.util.TypedValue;

public class Utils {

    /** Sends the app's store link through the share chooser. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** True for a well-formed http(s) URL. */
    public static boolean isValidLink(String link) {
        return link.toLowerCase().matches("https?://.+") && Patterns.WEB_URL.matcher(link).matches();
    }

    /** The link trimmed and with its scheme in lower case, or null if it is no valid http(s) link. */
    public static String normalizeLink(String link) {
        String s = Uri.parse(link.trim()).normalizeScheme().toString();
        return isValidLink(s) ? s : null;
    }

    /** The clipboard's first item as text, or null if it holds none. */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0)
            return null;
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /** True once WRITE_EXTERNAL_STORAGE has been granted. */
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Saves the bitmap to the picture gallery; its content Uri, or null if it could not be saved. */
    public static Uri saveBitmapUri(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        return uri == null ? null : Uri.parse(uri);
    }

    /** Asks for the storage permission that saving an image needs. */
    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /** dp converted to whole pixels for this display. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
