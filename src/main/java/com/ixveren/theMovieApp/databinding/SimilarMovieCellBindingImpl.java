/*
 * Implements the similar-movie cell by writing a movie's poster, release year and title into its
 * three bound views. The card itself is the root and sits in slot 0. The other views fill slots 1
 * to 3, and because no view has an id without data, no id map is needed. setMovie and
 * invalidateAll set bits 0x1 and 0x2 and request a rebind, and executeBindings consumes those bits
 * under lock and rewrites all three views. Nested changes inside a Movie are not tracked.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.adapters.BindingAdapterUtil;
import com.ixveren.theMovieApp.model.Movie;

public class SimilarMovieCellBindingImpl extends SimilarMovieCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means every mapped view is a data-bound view found without an id lookup.
        sViewsWithIds = null;
    }

    public SimilarMovieCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: card, poster, title and year, in slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimilarMovieCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The root view is the card, so its tag is cleared here along with the child views'.
        this.card.setTag(null);
        this.poster.setTag(null);
        this.year.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Guarantees one pass even if no movie is set. A null movie then leaves the poster path,
        // year and title all null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2. executeBindings does not distinguish it from 0x1, so replacing
                // earlier bits loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter or invalidate call until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMovie(@Nullable Movie Movie) {
        // The assignment precedes the flag update, so a pass that consumes bit 0x1 sees this
        // movie.
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is announced to listeners before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags atomically with respect to the setters, so a bit set during
        // this pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixveren.theMovieApp.model.Movie movie = mMovie;
        java.lang.String movieTitle = null;
        java.lang.String movieReleaseDate = null;
        java.lang.String moviePosterPath = null;
        java.lang.String movieReleaseYear = null;
        java.lang.String[] movieReleaseDateParts = null;

        // Either bit triggers a full recompute. A pass with no bits set writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null movie skips all three reads.
                if (movie != null) {
                    // read movie.releaseDate
                    movieReleaseDate = movie.getReleaseDate();
                    // read movie.posterPath
                    moviePosterPath = movie.getPosterPath();
                    // read movie.title
                    movieTitle = movie.getTitle();
                }


                // Example: 2015-03-20 gives the parts 2015, 03 and 20, and the year 2015. A null
                // date keeps the year null.
                if (movieReleaseDate != null) {
                    // split movie.releaseDate
                    movieReleaseDateParts = movieReleaseDate.split("-");
                }


                // read the first part of movie.releaseDate, if present
                movieReleaseYear = (movieReleaseDateParts) != null ? getFromArray(movieReleaseDateParts, 0) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The poster is loaded first, then the year and title texts. All three are written on
            // each pass that had a bit set.
            BindingAdapterUtil.loadPosterImage(this.poster, moviePosterPath);
            TextViewBindingAdapter.setText(this.year, movieReleaseYear);
            TextViewBindingAdapter.setText(this.title, movieTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
