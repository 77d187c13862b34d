/*
 * Exposes the progress bar and message text of a loading cell to the code that shows it. The
 * layout binds no variables, so the class holds only these two views.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadingCellBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvMessage;

    protected LoadingCellBinding(DataBindingComponent _bindingComponent
, View _root, int _localFieldCount
, ProgressBar progressBar, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvMessage = tvMessage;
    }
}
