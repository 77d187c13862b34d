/*
 * Declares the cast cell binding. It holds the cast variable and the two views other code can
 * reach, the name text and the profile image. setCast is left to CastCellBindingImpl, which stores
 * the value and schedules a rebind.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.Cast;

public abstract class CastCellBinding extends ViewDataBinding {
    @Bindable
    protected Cast cast;

    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView profileView;

    /**
     * _localFieldCount is the number of observed fields the subclass registers;
     * CastCellBindingImpl passes 0.
     */
    protected CastCellBinding(DataBindingComponent _bindingComponent
, View _root, int _localFieldCount
, TextView nameView, ImageView profileView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.profileView = profileView;
    }

    public abstract void setCast(@Nullable com.ixveren.theMovieApp.model.Cast cast);

}
