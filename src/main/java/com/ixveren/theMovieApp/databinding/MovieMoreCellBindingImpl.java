/*
 * Fills a movie cell's title, rating and vote count and loads its image from the movie's poster
 * path. setMovie stores the movie and sets the 0x1 dirty bit, and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock before writing all four views. The two
 * cards and the divider are only looked up, never written.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class MovieMoreCellBindingImpl extends MovieMoreCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The cards and the divider get slots 5 to 7; slot 0 is the root and slots 1 to 4 are the
        // views written in executeBindings.
        sViewsWithIds.put(R.id.card1, 5);
        sViewsWithIds.put(R.id.card2, 6);
        sViewsWithIds.put(R.id.v1, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public MovieMoreCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MovieMoreCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.card.MaterialCardView) bindings[5]
            , (android.support.design.card.MaterialCardView) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared only on the root and the four bound views, not on the cards or the
        // divider.
        this.titleView.setTag(null);
        this.ratingView.setTag(null);
        this.voteCountView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView.setTag(null);
        setRootTag(root);
        // The first pass shows the null-movie values: no title, a "0.0" rating and "0" votes.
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
            // OR keeps any invalidate-all bit that is still pending.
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
            // Clearing the bits under the same lock as the read means a setMovie during this pass
            // marks a new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Double voteAverage = null;
        double voteAverageValue = 0;
        java.lang.String posterPath = null;
        java.lang.String movieVoteCount = null;
        java.lang.String movieTitle = null;
        // Read once, after the snapshot; a movie set later in the pass is picked up by the next
        // one.
        com.ixveren.theMovieApp.model.Movie movie = this.movie;
        long voteCount = 0;
        java.lang.Long voteCountLongObject = null;
        java.lang.String movieVoteAverage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without a movie all inputs stay null, and safeUnbox then yields 0 and 0.0.
                if (movie != null) {
                    // read movie.voteCount
                    voteCountLongObject = movie.getVoteCount();
                    // read movie.voteAverage
                    voteAverage = movie.getVoteAverage();
                    // read movie.posterPath
                    posterPath = movie.getPosterPath();
                    // read movie.title
                    movieTitle = movie.getTitle();
                }


                // read ViewDataBinding.safeUnbox(movie.voteCount)
                voteCount = ViewDataBinding.safeUnbox(voteCountLongObject);
                // read ViewDataBinding.safeUnbox(movie.voteAverage)
                voteAverageValue = ViewDataBinding.safeUnbox(voteAverage);


                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteCount))
                movieVoteCount = java.lang.String.valueOf(voteCount);

                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteAverage))
                movieVoteAverage = java.lang.String.valueOf(voteAverageValue);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, movieTitle);
            TextViewBindingAdapter.setText(this.ratingView, movieVoteAverage);
            // The vote count text comes from a long, so 1234 shows as "1234" with no grouping.
            TextViewBindingAdapter.setText(this.voteCountView, movieVoteCount);

            // The raw path goes straight to BindingAdapterUtil, which decides how the image loads
            // and what happens for null.
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropImage(this.posterView, posterPath);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The movie is a plain variable, so no field-change callbacks apply.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
