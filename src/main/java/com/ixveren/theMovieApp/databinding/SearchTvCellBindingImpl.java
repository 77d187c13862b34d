/*
 * Binds a TVShow to a search-result cell: the year taken from the first air date, the name, the
 * average rating, the vote count and the poster image. The constructor maps the views into eight
 * slots and schedules a first pass through invalidateAll. setTvShow stores the show and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings clears the bits under lock and, if either was
 * set, rebuilds every value from mTvShow and writes them to the views. Numbers pass through
 * safeUnbox, so a missing vote count or average shows as 0 or 0.0 instead of failing.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.BindingAdapterUtil;
import com.ixveren.theMovieApp.model.TVShow;

public class SearchTvCellBindingImpl extends SearchTvCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two guidelines have ids without data. They take slots 6 and 7 after the root in
        // slot 0, the poster in slot 1 and the texts in slots 2 to 5, so eight slots are mapped.
        sViewsWithIds.put(R.id.guide1, 6);
        sViewsWithIds.put(R.id.guide2, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchTvCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 must match the highest slot index plus one. Otherwise the casts in the
        // private constructor read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchTvCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            );
        // Tags are cleared on every view that receives data, including the root layout and the
        // poster held by the base class.
        this.year.setTag(null);
        this.title.setTag(null);
        this.rating.setTag(null);
        this.voteCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.poster.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so an unset show still produces a pass that writes the
        // null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of OR-ing. Any earlier 0x1 bit is dropped,
                // which does no harm because both bits lead to the same full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains, that is, between a setter or
            // invalidate call and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTvShow(@Nullable TVShow TVShow) {
        // Stores the show first and then marks bit 0x1 under the lock, so the next pass reads this
        // value. Null is accepted and yields empty year and name, rating 0.0 and vote count 0.
        this.mTvShow = TVShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 5 for this bindable. The other cells notify their own ids for their
        // setters.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes inside the TVShow never trigger a
        // rebind. Only setTvShow or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a concurrent setTvShow either
        // lands in this pass or leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvShowPosterPath = null;
        java.lang.Long tvShowVoteCount = null;
        java.lang.String[] firstAirDateParts = null;
        java.lang.String tvShowFirstAirDate = null;
        double tvShowVoteAverageDouble = 0.0;
        java.lang.String tvShowName = null;
        java.lang.Double tvShowVoteAverage = null;
        com.ixveren.theMovieApp.model.TVShow tvShow = mTvShow;

        long tvShowVoteCountLong = 0;
        java.lang.String tvShowVoteCountText = null;
        java.lang.String tvShowVoteAverageText = null;
        java.lang.String firstAirYear = null;

        // Mask 0x3 covers both the setter bit and the invalidate bit. Any set bit recomputes all
        // five values together.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a show, all five reads are skipped and their locals stay null.
                if (tvShow != null) {
                    // read tvShow.posterPath
                    tvShowPosterPath = tvShow.getPosterPath();
                    // read tvShow.voteCount
                    tvShowVoteCount = tvShow.getVoteCount();
                    // read tvShow.name
                    tvShowName = tvShow.getName();
                    // read tvShow.voteAverage
                    tvShowVoteAverage = tvShow.getVoteAverage();
                    // read tvShow.firstAirDate
                    tvShowFirstAirDate = tvShow.getFirstAirDate();
                }


                // read ViewDataBinding.safeUnbox(tvShow.voteCount)
                tvShowVoteCountLong = ViewDataBinding.safeUnbox(tvShowVoteCount);
                // read ViewDataBinding.safeUnbox(tvShow.voteAverage)
                tvShowVoteAverageDouble = ViewDataBinding.safeUnbox(tvShowVoteAverage);


                // Example: 2010-09-26 splits into 2010, 09 and 26, and getFromArray at index 0
                // yields 2010. A null date leaves the year null. Unlike the movie search cell, the
                // average is unboxed first, so a null average prints as 0.0 and 7.5 prints as 7.5.
                if (tvShowFirstAirDate != null) {
                    // split tvShow.firstAirDate
                    firstAirDateParts = tvShowFirstAirDate.split("-");
                }
                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteCount))
                tvShowVoteCountText = String.valueOf(tvShowVoteCountLong);
                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteAverage))
                tvShowVoteAverageText = String.valueOf(tvShowVoteAverageDouble);


                // read the first part of tvShow.firstAirDate, if present
                firstAirYear = (firstAirDateParts) != null ? getFromArray(firstAirDateParts, 0) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each bound view is rewritten on every pass that had a bit set.
            TextViewBindingAdapter.setText(this.year, firstAirYear);
            TextViewBindingAdapter.setText(this.title, tvShowName);
            TextViewBindingAdapter.setText(this.rating, tvShowVoteAverageText);
            TextViewBindingAdapter.setText(this.voteCount, tvShowVoteCountText);
            // Passes the poster path to the shared poster loader, the same one the movie search
            // cell uses.
            BindingAdapterUtil.loadPosterImage(this.poster, tvShowPosterPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
