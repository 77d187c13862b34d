/*
 * Shows an error dialog with a single OK button. When a detail string is given, it appears beneath
 * the message in a padded, selectable text view that scrolls.
 */
package com.ixveren.theMovieApp.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An error with its title and message, and the technical detail (a stack trace) below them.
 */
public class ErrorReportAlertDialog extends BaseAlertDialog {

    private static final String TAG_DETAIL = "detail";

    public static ErrorReportAlertDialog newInstance(Context context, String title, String message,
                                                     String detail, Object listener) {
        ErrorReportAlertDialog dialog = new ErrorReportAlertDialog();
        // Only the positive button gets text, so there are no negative or neutral buttons.
        Bundle args = makeArgs(title, message, context.getString(android.R.string.ok), null, null);
        args.putString(TAG_DETAIL, detail);
        dialog.setArguments(args);
        return withListener(dialog, listener);
    }

    @Override
    protected View onCreateContentView() {
        String detail = getArguments().getString(TAG_DETAIL);
        // Without a detail there is no extra view.
        if (detail == null)
            return null;
        TextView text = new TextView(getActivity());
        text.setText(detail);
        text.setTextIsSelectable(true);
        // 16 dp in pixels; at density 2.0 this is 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(text);
        return scroll;
    }
}
