package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Holds the root, four TV show lists and a progress bar. The bound state picks which list is shown.
 */
public abstract class TvShowFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView popularList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView topRatedList;
    @NonNull
    public final RecyclerView onTheAirList;
    @NonNull
    public final RecyclerView airingTodayList;
    /**
     * Values 0 to 3 show airing today, popular, top rated or on the air. Any other value hides all
     * four lists.
     */
    @Bindable
    protected int state;

    protected TvShowFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView popularList
        , ProgressBar progressBar
        , RecyclerView topRatedList
        , RecyclerView onTheAirList
        , RecyclerView airingTodayList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.popularList = popularList;
        this.progressBar = progressBar;
        this.topRatedList = topRatedList;
        this.onTheAirList = onTheAirList;
        this.airingTodayList = airingTodayList;
    }

    public abstract void setState(int state);
}
