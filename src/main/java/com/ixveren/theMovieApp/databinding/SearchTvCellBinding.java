/*
 * Gives a TV show search result cell typed access to its guidelines, its year, title, rating and
 * vote-count texts and its poster image, plus the bound TVShow; the protected constructor forwards
 * the binding arguments to ViewDataBinding and stores each view, and the abstract setTvShow is
 * left to a concrete subclass.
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

import com.ixveren.theMovieApp.model.TVShow;

/**
 * Search result cell for a TV show: year, name, rating, vote count and poster.
 */
public abstract class SearchTvCellBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guide1;
    @NonNull
    public final Guideline guide2;
    @NonNull
    public final TextView year;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView rating;
    @NonNull
    public final TextView voteCount;
    @NonNull
    public final ImageView poster;
    /**
     * Protected, so outside this package and its subclasses the TVShow changes only through
     * setTvShow.
     */
    @Bindable
    protected TVShow mTvShow;

    /**
     * The four TextViews bind by position; swapping two still compiles but stores each view under
     * the wrong name.
     */
    protected SearchTvCellBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Guideline guide1
        , Guideline guide2
        , TextView year
        , TextView title
        , TextView rating
        , TextView voteCount
        , ImageView poster
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.year = year;
        this.title = title;
        this.rating = rating;
        this.voteCount = voteCount;
        this.poster = poster;
    }
    public abstract void setTvShow(@Nullable TVShow tvShow);
}
