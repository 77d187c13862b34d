/*
 * Base type for a card cell with a title, a rating and a poster, exposed as public final fields.
 * The Movie sits in a bindable field that the implementing class fills through setMovie.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class MovieVerticalCellBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.design.card.MaterialCardView card;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView titleView;
    @NonNull
    public final android.widget.TextView ratingView;
    @NonNull
    public final android.widget.ImageView posterView;
    @Bindable
    protected com.ixveren.theMovieApp.model.Movie movie;

    /**
     * Views are stored in argument order; the implementation passes the card first, although it
     * sits in the last slot of its bindings array.
     */
    protected MovieVerticalCellBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.design.card.MaterialCardView card
        , android.support.v7.widget.AppCompatTextView titleView
        , android.widget.TextView ratingView
        , android.widget.ImageView posterView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.posterView = posterView;
    }
    public abstract void setMovie(@Nullable com.ixveren.theMovieApp.model.Movie movie);
}
