/*
 * Builds an AlertDialog from a Bundle of title, message and up to three button texts, made by
 * makeArgs and stored as fragment arguments. withListener records a Fragment listener as the
 * target fragment. At show time and at click time, getListener picks that fragment, else the host
 * activity, so the listener is looked up each time rather than held in a field. When the dialog
 * shows, each button's handler is replaced so a click calls the matching OnClickListener method
 * and then dismisses. A listener that also implements OnDialogShowListener is told the dialog is
 * shown. Subclasses add content by overriding onCreateContentView.
 */
package com.ixveren.theMovieApp.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * An alert dialog fragment whose buttons and showing are reported to a listener: the target
 * fragment if it implements the interface, else the activity.
 */
public class BaseAlertDialog extends DialogFragment {

    public interface OnClickListener {
        void onPositiveClicked(View v);

        void onNegativeClicked(View v);

        void onNeutralClicked(View v);
    }

    public interface OnDialogShowListener {
        void onDialogShow(AlertDialog dialog);
    }

    protected static final String TAG_TITLE = "title";
    protected static final String TAG_MESSAGE = "message";
    protected static final String TAG_POSITIVE_TEXT = "positive_text";
    protected static final String TAG_NEGATIVE_TEXT = "negative_text";
    protected static final String TAG_NEUTRAL_TEXT = "neutral_text";

    /**
     * A null text leaves that button out in onCreateDialog. Subclasses may add their own keys to
     * the returned Bundle, as ErrorReportAlertDialog does.
     */
    protected static Bundle makeArgs(String title, String message, String positiveText,
                                     String negativeText, String neutralText) {
        Bundle args = new Bundle();
        args.putString(TAG_TITLE, title);
        args.putString(TAG_MESSAGE, message);
        args.putString(TAG_POSITIVE_TEXT, positiveText);
        args.putString(TAG_NEGATIVE_TEXT, negativeText);
        args.putString(TAG_NEUTRAL_TEXT, neutralText);
        return args;
    }

    /** A listener that is a Fragment becomes the target fragment; an activity is found later. */
    protected static <T extends BaseAlertDialog> T withListener(T dialog, Object listener) {
        if (listener instanceof Fragment)
            dialog.setTargetFragment((Fragment) listener, 0);
        return dialog;
    }

    /**
     * Called on each event and not cached, so a listener restored after recreation is the one
     * reached. Any object may come back, and callers check the interface before calling it.
     */
    protected Object getListener() {
        return getTargetFragment() != null ? getTargetFragment() : getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects arguments set through makeArgs before the dialog is created.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TAG_TITLE))
                .setMessage(args.getString(TAG_MESSAGE));
        View view = onCreateContentView();
        if (view != null)
            builder.setView(view);
        // The button gets a null click listener here. The real handler is attached in onShow, once
        // the button views exist.
        if (args.getString(TAG_POSITIVE_TEXT) != null)
            builder.setPositiveButton(args.getString(TAG_POSITIVE_TEXT), null);
        if (args.getString(TAG_NEGATIVE_TEXT) != null)
            builder.setNegativeButton(args.getString(TAG_NEGATIVE_TEXT), null);
        if (args.getString(TAG_NEUTRAL_TEXT) != null)
            builder.setNeutralButton(args.getString(TAG_NEUTRAL_TEXT), null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Done in onShow because getButton yields the buttons only after the dialog has
                // been shown.
                wireButton(dialog, AlertDialog.BUTTON_POSITIVE);
                wireButton(dialog, AlertDialog.BUTTON_NEGATIVE);
                wireButton(dialog, AlertDialog.BUTTON_NEUTRAL);
                if (getListener() instanceof OnDialogShowListener)
                    ((OnDialogShowListener) getListener()).onDialogShow(dialog);
            }
        });
        return dialog;
    }

    /** Extra content under the message; none by default. */
    protected View onCreateContentView() {
        return null;
    }

    private void wireButton(final AlertDialog dialog, final int which) {
        View button = dialog.getButton(which);
        if (button == null)
            return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object listener = getListener();
                if (listener instanceof OnClickListener) {
                    if (which == AlertDialog.BUTTON_POSITIVE)
                        ((OnClickListener) listener).onPositiveClicked(v);
                    else if (which == AlertDialog.BUTTON_NEGATIVE)
                        ((OnClickListener) listener).onNegativeClicked(v);
                    else
                        ((OnClickListener) listener).onNeutralClicked(v);
                }
                // The replaced click handler no longer dismisses by itself, so dismissal happens
                // here, after the listener, if there is one, has been called.
                dialog.dismiss();
            }
        });
    }
}
