package com.ixveren.theMovieApp.fragments;

import android.content.Intent;

/**
 * Lets a fragment hand its result back to the hosting activity.
 */
public interface FragmentCallback {

    enum ResultCode { OK, CANCEL, BACK }

    void onResultReturned(Intent intent, ResultCode code);
}
