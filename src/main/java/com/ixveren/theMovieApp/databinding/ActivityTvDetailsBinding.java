/*
 * Holds direct references to the views of the TV show details layout plus the TvShowDetail it
 * binds. The field set mirrors ActivityMovieDetailsBinding with some differences: a downloadButton
 * in place of searchButton, an AppCompatImageButton shareButton instead of an ImageView, adLayout
 * for nativeBannerView, movietag for taglineView, scrollView for contentScroll, and no
 * similar-titles views or view9. A concrete subclass passes the views to the protected
 * constructor, which hands the first three arguments to ViewDataBinding and stores the rest;
 * setTvShowDetail is left to that subclass.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wang.avi.AVLoadingIndicatorView;

import com.ixveren.theMovieApp.model.TvShowDetail;

/**
 * Views of the TV show details screen, named as in the movie one. Parameters follow the view
 * ids alphabetically.
 */
public abstract class ActivityTvDetailsBinding extends ViewDataBinding {
    /**
     * Every view field is final and NonNull, assigned once in the constructor; a subclass must
     * supply a real view for each, and readers need no null checks.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatButton downloadButton;
    /**
     * Typed AppCompatImageButton here but ImageView in the movie binding, so code that treats both
     * screens' share buttons alike can only count on ImageView methods.
     */
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final ConstraintLayout cmMovie;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout adLayout;
    @NonNull
    public final Guideline guide3;
    @NonNull
    public final Guideline guide4;
    @NonNull
    public final ImageView backdropImage;
    @NonNull
    public final ImageView mStar;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView movieCountry;
    @NonNull
    public final TextView countriesView;
    @NonNull
    public final TextView movieTile;
    @NonNull
    public final ImageView movieimg;
    @NonNull
    public final TextView movieProd;
    @NonNull
    public final TextView movieiniWithoutComma;
    @NonNull
    public final TextView movieRdate;
    @NonNull
    public final TextView movieinit;
    @NonNull
    public final TextView movieStatus;
    @NonNull
    public final TextView movierating;
    @NonNull
    public final TextView movierdate;
    @NonNull
    public final TextView movietagfull;
    @NonNull
    public final TextView genresView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView movietag;
    @NonNull
    public final TextView movietime;
    @NonNull
    public final TextView movieyr;
    @NonNull
    public final LinearLayout nativeAdContainer;
    @NonNull
    public final AVLoadingIndicatorView indicator;
    @NonNull
    public final AVLoadingIndicatorView pbPoster;
    /**
     * Named scrollView here but contentScroll in the movie binding, though both are
     * NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View headerLayout;
    @Bindable
    protected TvShowDetail detail;

    /**
     * Arguments are matched by position, and most are TextView, so a swapped pair of same-typed
     * arguments compiles but stores each view under the other's name; for example exchanging
     * movietag and movietime would put the time view in movietag.
     */
    protected ActivityTvDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Barrier barrier
        , AppCompatButton downloadButton
        , AppCompatImageButton shareButton
        , ConstraintLayout cmMovie
        , CollapsingToolbarLayout collapsingToolbar
        , FrameLayout adLayout
        , Guideline guide3
        , Guideline guide4
        , ImageView backdropImage
        , ImageView mStar
        , TextView more
        , TextView movieCountry
        , TextView countriesView
        , TextView movieTile
        , ImageView movieimg
        , TextView movieProd
        , TextView movieiniWithoutComma
        , TextView movieRdate
        , TextView movieinit
        , TextView movieStatus
        , TextView movierating
        , TextView movierdate
        , TextView movietagfull
        , TextView genresView
        , TextView ratingView
        , TextView movietag
        , TextView movietime
        , TextView movieyr
        , LinearLayout nativeAdContainer
        , AVLoadingIndicatorView indicator
        , AVLoadingIndicatorView pbPoster
        , NestedScrollView scrollView
        , Toolbar toolbar
        , View headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // One assignment per parameter; a new final field needs both a parameter above and a line
        // here, or the class won't compile.
        this.appBar = appBar;
        this.barrier = barrier;
        this.downloadButton = downloadButton;
        this.shareButton = shareButton;
        this.cmMovie = cmMovie;
        this.collapsingToolbar = collapsingToolbar;
        this.adLayout = adLayout;
        this.guide3 = guide3;
        this.guide4 = guide4;
        this.backdropImage = backdropImage;
        this.mStar = mStar;
        this.more = more;
        this.movieCountry = movieCountry;
        this.countriesView = countriesView;
        this.movieTile = movieTile;
        this.movieimg = movieimg;
        this.movieProd = movieProd;
        this.movieiniWithoutComma = movieiniWithoutComma;
        this.movieRdate = movieRdate;
        this.movieinit = movieinit;
        this.movieStatus = movieStatus;
        this.movierating = movierating;
        this.movierdate = movierdate;
        this.movietagfull = movietagfull;
        this.genresView = genresView;
        this.ratingView = ratingView;
        this.movietag = movietag;
        this.movietime = movietime;
        this.movieyr = movieyr;
        this.nativeAdContainer = nativeAdContainer;
        this.indicator = indicator;
        this.pbPoster = pbPoster;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
    }
    /**
     * Abstract, so how a TvShowDetail, possibly null as the annotation allows, reaches the views
     * is up to the concrete subclass.
     */
    public abstract void setTvShowDetail(@Nullable TvShowDetail tvShowDetail);
}
