/*
 * Declares twenty-six view references taken from an inflated layout, each final and set once by
 * the single constructor. They are four MaterialButtons, four RecyclerViews, four
 * AppCompatTextViews, four constraint Groups, two Guidelines, three FrameLayouts, four
 * LinearLayouts and a Toolbar. A subclass looks the views up and passes them in; this class only
 * stores them.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ActivityMovieBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnViewAllNowPlaying;

  @NonNull
  public final MaterialButton btnViewAllPopular;

  @NonNull
  public final MaterialButton btnViewTopRated;

  @NonNull
  public final MaterialButton btnViewUpcoming;

  @NonNull
  public final FrameLayout f1;

  @NonNull
  public final FrameLayout f2;

  @NonNull
  public final FrameLayout f3;

  /**
   * A constraint Group changes the visibility of all the views it references together, so hiding
   * one of these hides a whole set of views.
   */
  @NonNull
  public final Group grpNowPlaying;

  @NonNull
  public final Group grpPopular;

  @NonNull
  public final Group grpTopRated;

  @NonNull
  public final Group grpUpComming;

  /**
   * Guidelines are invisible positioning references that other constrained views attach to.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final LinearLayout nativeContainer1;

  @NonNull
  public final LinearLayout nativeContainer2;

  @NonNull
  public final LinearLayout nativeContainer3;

  @NonNull
  public final RecyclerView nowPlayingMovieList;

  /**
   * Shares the LinearLayout type with the three containers above, so only its argument position
   * tells it apart in the constructor.
   */
  @NonNull
  public final LinearLayout pbLoading;

  @NonNull
  public final RecyclerView popularMovieList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView topRatedMovieList;

  @NonNull
  public final AppCompatTextView tvNowPlaying;

  @NonNull
  public final AppCompatTextView tvPopular;

  @NonNull
  public final AppCompatTextView tvTopRated;

  @NonNull
  public final AppCompatTextView tvUpcoming;

  @NonNull
  public final RecyclerView upcomingMovieList;

  /**
   * Many parameters share a type, among them four MaterialButtons, four RecyclerViews and four
   * AppCompatTextViews, so swapping two arguments still compiles but binds the wrong view to a
   * field.
   */
  protected ActivityMovieBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnViewAllNowPlaying, MaterialButton btnViewAllPopular,
      MaterialButton btnViewTopRated, MaterialButton btnViewUpcoming, FrameLayout f1,
      FrameLayout f2, FrameLayout f3, Group grpNowPlaying, Group grpPopular, Group grpTopRated,
      Group grpUpComming, Guideline guide1, Guideline guide2, LinearLayout nativeContainer1,
      LinearLayout nativeContainer2, LinearLayout nativeContainer3, RecyclerView nowPlayingMovieList,
      LinearLayout pbLoading, RecyclerView popularMovieList, Toolbar toolbar,
      RecyclerView topRatedMovieList, AppCompatTextView tvNowPlaying, AppCompatTextView tvPopular,
      AppCompatTextView tvTopRated, AppCompatTextView tvUpcoming, RecyclerView upcomingMovieList) {
    // The superclass stores the root and the count of observed local fields; the assignments after
    // it only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewAllNowPlaying = btnViewAllNowPlaying;
    this.btnViewAllPopular = btnViewAllPopular;
    this.btnViewTopRated = btnViewTopRated;
    this.btnViewUpcoming = btnViewUpcoming;
    this.f1 = f1;
    this.f2 = f2;
    this.f3 = f3;
    this.grpNowPlaying = grpNowPlaying;
    this.grpPopular = grpPopular;
    this.grpTopRated = grpTopRated;
    this.grpUpComming = grpUpComming;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.nativeContainer1 = nativeContainer1;
    this.nativeContainer2 = nativeContainer2;
    this.nativeContainer3 = nativeContainer3;
    this.nowPlayingMovieList = nowPlayingMovieList;
    this.pbLoading = pbLoading;
    this.popularMovieList = popularMovieList;
    this.toolbar = toolbar;
    this.topRatedMovieList = topRatedMovieList;
    this.tvNowPlaying = tvNowPlaying;
    this.tvPopular = tvPopular;
    this.tvTopRated = tvTopRated;
    this.tvUpcoming = tvUpcoming;
    this.upcomingMovieList = upcomingMovieList;
  }
}
