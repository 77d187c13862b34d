/*
 * Gives a movie search result cell typed access to its guidelines, a background image, its year,
 * title, rating and vote-count texts and a MaterialCardView, plus the bound Movie. The protected
 * constructor forwards the binding arguments to ViewDataBinding and stores each view; the abstract
 * setMovie is supplied by a concrete subclass.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.Movie;

/**
 * Search result cell for a movie: year, title, rating, vote count and poster.
 */
public abstract class SearchMovieCellBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guide1;
    @NonNull
    public final Guideline guide2;
    @NonNull
    public final ImageView ivSearchbg;
    @NonNull
    public final TextView year;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView rating;
    @NonNull
    public final TextView voteCount;
    /**
     * mimage is a MaterialCardView, not an ImageView, so ImageView calls cannot be made on this
     * field.
     */
    @NonNull
    public final MaterialCardView mimage;
    @Bindable
    protected Movie mMovie;

    /**
     * Arguments are positional; the four TextViews must come in the same order as their fields.
     */
    protected SearchMovieCellBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Guideline guide1
        , Guideline guide2
        , ImageView ivSearchbg
        , TextView year
        , TextView title
        , TextView rating
        , TextView voteCount
        , MaterialCardView mimage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.ivSearchbg = ivSearchbg;
        this.year = year;
        this.title = title;
        this.rating = rating;
        this.voteCount = voteCount;
        this.mimage = mimage;
    }
    public abstract void setMovie(@Nullable Movie movie);
}
