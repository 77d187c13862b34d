/*
 * Declares the views of a similar-TV-show cell (a card with a poster, a year and a title) and the
 * TVShow it displays. A subclass provides setTvShow and the code that copies the show into these
 * views on each rebind.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.TVShow;

public abstract class SimilarTvShowCellBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView title;

  @Bindable
  protected TVShow mTvShow;

  protected SimilarTvShowCellBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView card, ImageView poster, TextView year, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.poster = poster;
    this.year = year;
    this.title = title;
  }

  public abstract void setTvShow(@Nullable TVShow tvShow);
}
