package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

/**
 * Binds one Movie to a cell with year, title, rating, vote count and poster. Views are looked up
 * once, in the constructor. executeBindings writes to them only when a dirty bit is set.
 */
public class MovieCellBindingImpl extends MovieCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These guides have ids but no expressions. Their slots 6 and 7 follow the bound views 0
        // to 5, so the size passed to mapBindings must reach 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 6);
        sViewsWithIds.put(R.id.guide2, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public MovieCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, indexes 0 to 7. A new view slot beyond it would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MovieCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared only after mapBindings has already collected the views into the array.
        this.yearView.setTag(null);
        this.titleView.setTag(null);
        this.ratingView.setTag(null);
        this.voteCountView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView.setTag(null);
        setRootTag(root);
        // invalidateAll sets the invalidate-all bit so that the first pass fills every view, even before any
        // movie is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. It replaces the all-ones start value. Any
                // other pending bit is covered, because executeBindings tests 0x3 as a whole.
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
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change made while this pass runs then
        // sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no movie, the texts stay null and both numbers unbox to 0. The rating view then
        // shows "0.0" and the vote count view shows "0".
        java.lang.String[] releaseDateSplitString = null;
        java.lang.Double voteAverage = null;
        double voteAverageValue = 0;
        com.ixveren.theMovieApp.model.Movie movie = mMovie;
        java.lang.String posterPath = null;
        java.lang.String releaseYear = null;
        java.lang.String movieTitle = null;
        long voteCount = 0;
        java.lang.String releaseDateStr = null;
        java.lang.Long voteCountLongObject = null;
        java.lang.String movieVoteCount = null;
        java.lang.String movieVoteAverage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (movie != null) {
                    // read movie.voteCount
                    voteCountLongObject = movie.getVoteCount();
                    // read movie.releaseDate
                    releaseDateStr = movie.getReleaseDate();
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
                // The year is the text before the first "-", so "2018-05-16" gives "2018". A date
                // with no "-" yields the whole string, and "" yields "".
                if(releaseDateStr != null) {
                    // read movie.releaseDate.split("-")
                    releaseDateSplitString = releaseDateStr.split("-");
                }


                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteCount))
                movieVoteCount = java.lang.String.valueOf(voteCount);

                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteAverage))
                movieVoteAverage = java.lang.String.valueOf(voteAverageValue);
                if(releaseDateSplitString != null) {
                    // read movie.releaseDate.split("-")[0]
                    releaseYear = getFromArray(releaseDateSplitString, 0);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Either bit refreshes all five views; there is no per-field bit.
            TextViewBindingAdapter.setText(this.yearView, releaseYear);
            TextViewBindingAdapter.setText(this.titleView, movieTitle);
            TextViewBindingAdapter.setText(this.ratingView, movieVoteAverage);
            TextViewBindingAdapter.setText(this.voteCountView, movieVoteCount);

            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadPosterImage(this.posterView, posterPath);
        }
    }

    /**
     * No observable fields are registered (the count is 0), so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
