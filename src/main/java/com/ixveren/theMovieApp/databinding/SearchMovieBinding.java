/*
 * Base type for the search screen. It holds the empty-result text, the result list, the root
 * layout, the search box and the toolbar as public final fields, set once in the constructor. It
 * declares no variables and no setters.
 */
package com.ixveren.theMovieApp.databinding;

import android.support.annotation.NonNull;

public abstract class SearchMovieBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptySearchText;
    @NonNull
    public final com.ixveren.theMovieApp.customviews.EmptyRecyclerView searchList;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.SearchView searchView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Arguments are stored in this order; the implementation casts each one from its slot in the
     * bindings array, so the two orders must agree.
     */
    protected SearchMovieBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView emptySearchText
        , com.ixveren.theMovieApp.customviews.EmptyRecyclerView searchList
        , android.support.design.widget.CoordinatorLayout rootLayout
        , android.support.v7.widget.SearchView searchView
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptySearchText = emptySearchText;
        this.searchList = searchList;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
}
