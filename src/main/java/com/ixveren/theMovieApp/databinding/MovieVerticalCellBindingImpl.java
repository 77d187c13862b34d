/*
 * Shows a movie's title and rating in a card and loads its image from the poster path. setMovie
 * and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears them under the lock, then rewrites all three views if either bit is set.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class MovieVerticalCellBindingImpl extends MovieVerticalCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The card has an id but no expression, so it takes slot 4, after the root (0) and the
        // three bound views (1 to 3).
        sViewsWithIds.put(R.id.card1, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public MovieVerticalCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MovieVerticalCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.card.MaterialCardView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.ratingView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView.setTag(null);
        setRootTag(root);
        // Marks the first full pass, so the views get values even before setMovie.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMovie(@Nullable com.ixveren.theMovieApp.model.Movie Movie) {
        this.movie = Movie;
        synchronized(this) {
            // OR, so a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock keeps a concurrent setMovie from being
            // dropped; it causes another pass instead.
            mDirtyFlags = 0;
        }
        java.lang.Double voteAverage = null;
        com.ixveren.theMovieApp.model.Movie movie = this.movie;
        java.lang.String posterPath = null;
        java.lang.String movieVoteAverage = null;
        java.lang.String movieTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without a movie the title and path stay null, and the rating unboxes to 0.0 and
                // shows as "0.0".
                if (movie != null) {
                    // read movie.voteAverage
                    voteAverage = movie.getVoteAverage();
                    // read movie.posterPath
                    posterPath = movie.getPosterPath();
                    // read movie.title
                    movieTitle = movie.getTitle();
                }


                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteAverage))
                movieVoteAverage = java.lang.String.valueOf(ViewDataBinding.safeUnbox(voteAverage));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, movieTitle);
            // Example: a vote average of 6.25 shows as "6.25"; no rounding or formatting is
            // applied.
            TextViewBindingAdapter.setText(this.ratingView, movieVoteAverage);

            // Image loading, including the case of a null path, is left to BindingAdapterUtil.
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropImage(this.posterView, posterPath);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
