/*
 * Holds direct references to every view of the movie details layout and the MovieDetail the layout
 * binds, so screen code can reach the app bar, the poster and backdrop images, the many text
 * fields, the ad containers, the loading indicators and the similar-titles list without looking
 * views up. A concrete subclass supplies the views through the protected constructor, which passes
 * the binding component, root and local field count on to ViewDataBinding and then stores each
 * view in its matching final field. Binding the data goes through the abstract setMovieDetail,
 * whose work lives in that subclass.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wang.avi.AVLoadingIndicatorView;

import com.ixveren.theMovieApp.model.MovieDetail;

/**
 * Views of the movie details screen. Parameters follow the view ids alphabetically; the bound
 * views carry the names the binding and the screen use.
 */
public abstract class ActivityMovieDetailsBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked NonNull: each is set once in the constructor below, so
     * callers may use them without null checks and a subclass must pass a real view for each.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ConstraintLayout cmMovie;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout nativeBannerView;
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
    public final TextView taglineView;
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
    @NonNull
    public final NestedScrollView contentScroll;
    /**
     * The three similar* views exist only in this binding, not in ActivityTvDetailsBinding, so
     * code written against both bindings cannot use them.
     */
    @NonNull
    public final Group similarGroup;
    @NonNull
    public final RecyclerView similarList;
    @NonNull
    public final TextView similarTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final View view9;
    @Bindable
    protected MovieDetail detail;

    /**
     * Arguments are positional: many share a type (most are TextView, two are Guideline, two are
     * AVLoadingIndicatorView), so swapping two of one type still compiles yet stores the wrong
     * view in a field; the caller's order must match this list exactly.
     */
    protected ActivityMovieDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Barrier barrier
        , AppCompatButton searchButton
        , ImageView shareButton
        , ConstraintLayout cmMovie
        , CollapsingToolbarLayout collapsingToolbar
        , FrameLayout nativeBannerView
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
        , TextView taglineView
        , TextView movietime
        , TextView movieyr
        , LinearLayout nativeAdContainer
        , AVLoadingIndicatorView indicator
        , AVLoadingIndicatorView pbPoster
        , NestedScrollView contentScroll
        , Group similarGroup
        , RecyclerView similarList
        , TextView similarTitle
        , Toolbar toolbar
        , View headerLayout
        , View view9
    ) {
        // The binding component, root view and local field count go to ViewDataBinding first,
        // since Java runs the superclass constructor before any field of this class is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes into the field of the same name; a field added above needs both a
        // parameter and an assignment here, since a final field left unassigned fails to compile.
        this.appBar = appBar;
        this.barrier = barrier;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.cmMovie = cmMovie;
        this.collapsingToolbar = collapsingToolbar;
        this.nativeBannerView = nativeBannerView;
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
        this.taglineView = taglineView;
        this.movietime = movietime;
        this.movieyr = movieyr;
        this.nativeAdContainer = nativeAdContainer;
        this.indicator = indicator;
        this.pbPoster = pbPoster;
        this.contentScroll = contentScroll;
        this.similarGroup = similarGroup;
        this.similarList = similarList;
        this.similarTitle = similarTitle;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.view9 = view9;
    }
    /**
     * Abstract, so the concrete subclass decides how a MovieDetail, or null as the annotation
     * allows, reaches the views.
     */
    public abstract void setMovieDetail(@Nullable MovieDetail movieDetail);
}
