/*
 * Declares the view handles and the bindable TV show for a card cell. The concrete binding finds
 * the views and passes them to the constructor, and implements setTvShow so that a rebind is
 * scheduled.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.TVShow;

/**
 * Vertical card cell showing only name, rating and image for one TV show.
 */
public abstract class TvShowVerticalCellBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final ImageView posterView;
    /**
     * In the shown code this is assigned only in setTvShow, which also marks it dirty and requests
     * a rebind.
     */
    @Bindable
    protected TVShow tvShow;

    /**
     * The views arrive already found in the inflated layout. _localFieldCount is the number of
     * observable fields the subclass tracks, which is zero in the shown implementation.
     */
    protected TvShowVerticalCellBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card
        , AppCompatTextView titleView
        , TextView ratingView
        , ImageView posterView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.posterView = posterView;
    }
    public abstract void setTvShow(@Nullable TVShow tvShow);
}
