/*
 * Binds a Movie to a search-result cell, filling four text views and a poster image from the
 * movie's release date, title, average rating, vote count and poster path. The constructor maps
 * the view tree into a slot array, keeps the views it writes to, and calls invalidateAll so that a
 * first pass is scheduled. setMovie and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits under the same lock and, if either bit
 * was set, recomputes every value from mMovie and writes all of them. Changes inside the Movie
 * object are not observed, so only setMovie or invalidateAll refreshes the cell.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.BindingAdapterUtil;
import com.ixveren.theMovieApp.model.Movie;

public class SearchMovieCellBindingImpl extends SearchMovieCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slot indexes for views that have an id but receive no data. The
        // constructor uses slots 0 to 5 for the root, the poster and the four texts, and these
        // four views take slots 6 to 9, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSearchbg, 6);
        sViewsWithIds.put(R.id.guide1, 7);
        sViewsWithIds.put(R.id.guide2, 8);
        sViewsWithIds.put(R.id.mimage, 9);
    }
    // views
    @NonNull
    private final ImageView posterImage;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchMovieCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 10 views indexed by slot. The private
        // constructor casts each slot to its expected type, so a layout change that puts a
        // different view type in a slot fails here with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchMovieCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (MaterialCardView) bindings[9]
            );
        // The bound views' tags are cleared once the views are mapped, and setRootTag then links
        // this binding to root.
        this.year.setTag(null);
        this.title.setTag(null);
        this.rating.setTag(null);
        this.voteCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        setRootTag(root);
        // Sets the dirty bits so that the first executeBindings writes every view even if setMovie
        // is never called. With no movie, the views get the null defaults traced in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with only 0x2. That is enough because executeBindings treats
        // both bits in mask 0x3 the same way and recomputes everything.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setMovie or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMovie(@Nullable Movie Movie) {
        // The reference is stored before the bit is set, so a pass that sees bit 0x1 also reads
        // the new movie. Null is accepted: the cell then shows vote count 0 and the rating text
        // null.
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this bindable property by its numeric id, then schedules a rebind
        // instead of writing the views immediately.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setMovie that lands after this step
        // keeps its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so a null movie leaves these defaults in place for the
        // writes below.
        java.lang.Long movieVoteCount = null;
        com.ixveren.theMovieApp.model.Movie movie = mMovie;
        java.lang.String movieReleaseDate = null;
        java.lang.String moviePosterPath = null;
        java.lang.String[] movieReleaseDateParts = null;
        java.lang.String movieTitle = null;
        java.lang.String movieVoteAverageText = null;
        java.lang.Double movieVoteAverage = null;
        long movieVoteCountLong = 0;
        java.lang.String movieReleaseYear = null;
        java.lang.String movieVoteCountText = null;

        // Either bit, 0x1 from setMovie or 0x2 from invalidateAll, triggers the full recompute.
        // With flags at 0, nothing below runs and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // For a null movie none of the getters run. safeUnbox then turns the null vote count
            // into 0, while the string concatenation turns a null average into the text null.
            if (movie != null) {
                // read movie.voteCount
                movieVoteCount = movie.getVoteCount();
                // read movie.releaseDate
                movieReleaseDate = movie.getReleaseDate();
                // read movie.voteAverage
                movieVoteAverage = movie.getVoteAverage();
                // read movie.posterPath
                moviePosterPath = movie.getPosterPath();
                // read movie.title
                movieTitle = movie.getTitle();
            }


            // read ViewDataBinding.safeUnbox(movie.voteCount)
            movieVoteCountLong = ViewDataBinding.safeUnbox(movieVoteCount);
            // read "" + movie.voteAverage
            movieVoteAverageText = "" + movieVoteAverage;


            // Example: a release date of 2018-05-12 splits into 2018, 05 and 12, and slot 0 gives
            // the year 2018. A null date skips the split and leaves the year null. getFromArray
            // returns null instead of throwing when the index is out of range.
            if (movieReleaseDate != null) {
                // split movie.releaseDate
                movieReleaseDateParts = movieReleaseDate.split("-");
            }
            // read String.valueOf(ViewDataBinding.safeUnbox(movie.voteCount))
            movieVoteCountText = String.valueOf(movieVoteCountLong);
            // read the first part of movie.releaseDate, if present
            movieReleaseYear = (movieReleaseDateParts) != null ? getFromArray(movieReleaseDateParts, 0) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are written on every pass that had a bit set, not only the views
            // whose source value changed.
            TextViewBindingAdapter.setText(this.year, movieReleaseYear);
            TextViewBindingAdapter.setText(this.title, movieTitle);
            TextViewBindingAdapter.setText(this.rating, movieVoteAverageText);
            TextViewBindingAdapter.setText(this.voteCount, movieVoteCountText);
            // The raw poster path, which may be null, is passed to the app's loader. How a null
            // path is shown is decided there.
            BindingAdapterUtil.loadPosterImage(this.posterImage, moviePosterPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
