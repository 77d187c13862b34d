/*
 * Declares the views of a TV-show cell with two cards, a name, a rating, a vote count, a poster
 * image and a divider, together with the TVShow it displays. A subclass implements setTvShow and
 * copies the show into the name, rating, vote count and poster.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.model.TVShow;

public abstract class TvMoreCellBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final View divider;

  @Bindable
  protected TVShow mTvShow;

  /**
   * The two cards and the divider are held only as views; no show data is written to them.
   */
  protected TvMoreCellBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView card1, MaterialCardView card2,
      AppCompatTextView name, TextView rating, TextView voteCount, ImageView poster, View divider) {
    // The local field count is forwarded to the base binding. The view references below are final
    // and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.card2 = card2;
    this.name = name;
    this.rating = rating;
    this.voteCount = voteCount;
    this.poster = poster;
    this.divider = divider;
  }

  /**
   * Implementations store the show, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setTvShow(@Nullable TVShow tvShow);
}
