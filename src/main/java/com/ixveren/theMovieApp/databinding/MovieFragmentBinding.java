/*
 * Base type for a screen that holds four movie lists and a progress bar. It keeps the root layout
 * and each view as public final fields and declares setState, which the implementing class uses to
 * choose which list shows.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class MovieFragmentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView popularList;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView topRatedList;
    @NonNull
    public final android.support.v7.widget.RecyclerView upcomingList;
    @NonNull
    public final android.support.v7.widget.RecyclerView nowPlayingList;
    /**
     * Read by the implementation on each binding pass; it is 0 until setState is called.
     */
    @Bindable
    protected int state;

    /**
     * Views arrive in this fixed order and are stored as given; the implementation casts each one
     * from its slot in the bindings array, so both orders must agree.
     */
    protected MovieFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout rootLayout
        , android.support.v7.widget.RecyclerView popularList
        , android.widget.ProgressBar progressBar
        , android.support.v7.widget.RecyclerView topRatedList
        , android.support.v7.widget.RecyclerView upcomingList
        , android.support.v7.widget.RecyclerView nowPlayingList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.popularList = popularList;
        this.progressBar = progressBar;
        this.topRatedList = topRatedList;
        this.upcomingList = upcomingList;
        this.nowPlayingList = nowPlayingList;
    }

    public abstract void setState(int state);
}
