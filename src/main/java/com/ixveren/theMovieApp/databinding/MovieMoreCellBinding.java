/*
 * Base type for a movie cell with two cards, title, rating and vote-count text, a poster image and
 * a divider. It keeps each view as a public final field and holds the Movie in a bindable field
 * that the implementing class fills through setMovie.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class MovieMoreCellBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.design.card.MaterialCardView cardOne;
    @NonNull
    public final android.support.design.card.MaterialCardView cardTwo;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView titleView;
    @NonNull
    public final android.widget.TextView ratingView;
    @NonNull
    public final android.widget.TextView voteCountView;
    @NonNull
    public final android.widget.ImageView posterView;
    @NonNull
    public final View dividerView;
    /**
     * Null until setMovie is called; the implementation reads it on each binding pass.
     */
    @Bindable
    protected com.ixveren.theMovieApp.model.Movie movie;

    /**
     * Views are passed in this order and stored as given, so the cast order in the implementation
     * must match it.
     */
    protected MovieMoreCellBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.design.card.MaterialCardView cardOne
        , android.support.design.card.MaterialCardView cardTwo
        , android.support.v7.widget.AppCompatTextView titleView
        , android.widget.TextView ratingView
        , android.widget.TextView voteCountView
        , android.widget.ImageView posterView
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.voteCountView = voteCountView;
        this.posterView = posterView;
        this.dividerView = dividerView;
    }
    public abstract void setMovie(@Nullable com.ixveren.theMovieApp.model.Movie movie);
}
