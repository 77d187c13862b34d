/*
 * Gives a movie list cell typed access to its guidelines, its year, title, rating and vote-count
 * texts, a backdrop image and a divider view, plus the Movie it binds. A subclass hands the views
 * to the protected constructor, which forwards the first three arguments to ViewDataBinding and
 * keeps each view; setMovie is left abstract for that subclass.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.Movie;

/**
 * Movie cell with year, title, rating, vote count, backdrop and a divider.
 */
public abstract class MovieCellNewBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guide1;
    @NonNull
    public final Guideline guide2;
    @NonNull
    public final TextView yearView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView voteCountView;
    @NonNull
    public final ImageView backdropView;
    @NonNull
    public final View divider;
    @Bindable
    protected Movie mMovie;

    /**
     * Unlike MovieCellBinding this takes a backdrop ImageView and a divider View instead of a
     * poster; the four TextViews bind by position, so their order must match the fields.
     */
    protected MovieCellNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Guideline guide1
        , Guideline guide2
        , TextView yearView
        , TextView titleView
        , TextView ratingView
        , TextView voteCountView
        , ImageView backdropView
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.yearView = yearView;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.voteCountView = voteCountView;
        this.backdropView = backdropView;
        this.divider = divider;
    }
    public abstract void setMovie(@Nullable Movie movie);
}
