/*
 * Binds one Movie to a list cell: year, title, rating and vote-count text plus a backdrop image.
 * The constructor finds each view once through mapBindings and casts it into the slot the
 * superclass expects. setMovie and invalidateAll only mark bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, reads the movie once,
 * and writes all five views whenever either bit was set.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class MovieCellNewBindingImpl extends MovieCellNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression get the fixed slots 6 to 8; slot 0 is the root and
        // slots 1 to 5 are the views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 6);
        sViewsWithIds.put(R.id.guide2, 7);
        sViewsWithIds.put(R.id.v1, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public MovieCellNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 must exceed the highest slot index, 8, so adding a view means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MovieCellNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Tags are cleared only on the views in slots 0 to 5; the two guidelines and v1 keep
        // theirs.
        this.yearView.setTag(null);
        this.titleView.setTag(null);
        this.ratingView.setTag(null);
        this.voteCountView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backdropView.setTag(null);
        setRootTag(root);
        // Arms the first full pass, so the views get the empty-movie values even if setMovie is
        // never called.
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
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // as all ones and the constructor then leaves the 0x2 bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMovie(@Nullable com.ixveren.theMovieApp.model.Movie Movie) {
        // The field is written outside the lock and only the bit is set under it; executeBindings
        // reads mMovie after taking its own snapshot of the bits.
        this.mMovie = Movie;
        synchronized(this) {
            // OR keeps an invalidate-all bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setMovie that lands while
            // the views are being written sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long voteCountLongObject = null;
        java.lang.String backdropPath = null;
        java.lang.String releaseDateStr = null;
        java.lang.Double voteAverage = null;
        double voteAverageValue = 0;
        java.lang.String releaseYear = null;
        com.ixveren.theMovieApp.model.Movie movie = mMovie;
        java.lang.String movieTitle = null;
        long voteCount = 0;
        java.lang.String[] releaseDateSplitString = null;
        java.lang.String movieVoteCount = null;
        java.lang.String movieVoteAverage = null;

        // Both bits lead to the same full rewrite; no single view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null movie every input stays null, so the two numbers unbox to zero and
                // the cell shows "0" votes and a "0.0" rating.
                if (movie != null) {
                    // read movie.voteCount
                    voteCountLongObject = movie.getVoteCount();
                    // read movie.releaseDate
                    releaseDateStr = movie.getReleaseDate();
                    // read movie.backdropPath
                    backdropPath = movie.getBackdropPath();
                    // read movie.voteAverage
                    voteAverage = movie.getVoteAverage();
                    // read movie.title
                    movieTitle = movie.getTitle();
                }


                // read ViewDataBinding.safeUnbox(movie.voteCount)
                voteCount = ViewDataBinding.safeUnbox(voteCountLongObject);
                // read ViewDataBinding.safeUnbox(movie.voteAverage)
                voteAverageValue = ViewDataBinding.safeUnbox(voteAverage);
                // A null release date leaves the year null without calling split.
                if(releaseDateStr != null) {
                    // read movie.releaseDate.split("-")
                    releaseDateSplitString = releaseDateStr.split("-");
                }


                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteCount))
                movieVoteCount = java.lang.String.valueOf(voteCount);

                // read java.lang.String.valueOf(ViewDataBinding.safeUnbox(movie.voteAverage))
                movieVoteAverage = java.lang.String.valueOf(voteAverageValue);
                // Example: "A-B-C" splits into ["A", "B", "C"], and the year view gets "A".
                if(releaseDateSplitString != null) {
                    // read movie.releaseDate.split("-")[0]
                    releaseYear = getFromArray(releaseDateSplitString, 0);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.yearView, releaseYear);
            TextViewBindingAdapter.setText(this.titleView, movieTitle);
            // Rating text comes from String.valueOf on a double, so 7.5 shows as "7.5" and a whole
            // 8 as "8.0".
            TextViewBindingAdapter.setText(this.ratingView, movieVoteAverage);
            TextViewBindingAdapter.setText(this.voteCountView, movieVoteCount);

            // The raw backdrop path is passed on, null when there is no movie; how the image
            // loads, and what happens for null, is decided in BindingAdapterUtil.
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropImage(this.backdropView, backdropPath);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the movie is a plain variable; no observable field is registered,
        // so there is nothing to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
