/*
 * Binds a TVShow to a cell showing the year of its first air date, its name, average rating, vote
 * count and backdrop image. The constructor maps nine slots, keeps the root layout and calls
 * invalidateAll so that a first pass is scheduled. setTvShow and invalidateAll set bits 0x1 and
 * 0x2 and request a rebind. executeBindings clears the bits under lock, recomputes every value
 * from mTvShow, and writes the four texts and the image. safeUnbox turns a missing vote count or
 * average into 0 or 0.0. Edits inside the TVShow are not observed.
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

public class TvShowCellBindingImpl extends TvShowCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two guidelines and the divider (id v1) carry ids but no data, in slots 6 to 8, after the
        // root, image and four texts in slots 0 to 5.
        sViewsWithIds.put(R.id.guide1, 6);
        sViewsWithIds.put(R.id.guide2, 7);
        sViewsWithIds.put(R.id.v1, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TvShowCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots match indexes 0 to 8. A smaller count would make the divider cast fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvShowCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (View) bindings[8]
            );
        // Tags are cleared on the texts, the root layout and the backdrop image, all of which
        // receive data.
        this.year.setTag(null);
        this.title.setTag(null);
        this.rating.setTag(null);
        this.voteCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backdropImage.setTag(null);
        setRootTag(root);
        // The first pass runs even before setTvShow, showing vote count 0 and rating 0.0 with null
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright. Both bits recompute everything, so overwriting a pending
                // 0x1 has no effect on the result.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidate call until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTvShow(@Nullable TVShow TVShow) {
        // Stored before flagging, so the next pass reads this show. Null is allowed.
        this.mTvShow = TVShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This cell notifies property id 6 for its show, unlike the other TV cells, which use 5.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a setTvShow during the pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvShowFirstAirDate = null;
        java.lang.Long tvShowVoteCount = null;
        double tvShowVoteAverageDouble = 0.0;
        java.lang.String tvShowBackdropPath = null;
        java.lang.String tvShowName = null;
        com.ixveren.theMovieApp.model.TVShow tvShow = mTvShow;
        java.lang.String[] firstAirDateParts = null;
        java.lang.String firstAirYear = null;
        long tvShowVoteCountLong = 0;
        java.lang.Double tvShowVoteAverage = null;
        java.lang.String tvShowVoteCountText = null;
        java.lang.String tvShowVoteAverageText = null;

        // Mask 0x3 matches either dirty bit. A pass with neither bit set writes no view.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the show is null, all five reads are skipped and their locals keep their
                // null defaults.
                if (tvShow != null) {
                    // read tvShow.firstAirDate
                    tvShowFirstAirDate = tvShow.getFirstAirDate();
                    // read tvShow.voteCount
                    tvShowVoteCount = tvShow.getVoteCount();
                    // read tvShow.voteAverage
                    tvShowVoteAverage = tvShow.getVoteAverage();
                    // read tvShow.backdropPath
                    tvShowBackdropPath = tvShow.getBackdropPath();
                    // read tvShow.name
                    tvShowName = tvShow.getName();
                }


                // Example: 2008-01-20 splits into 2008, 01 and 20, and index 0 gives the year
                // 2008. With a null date the split is skipped and the year stays null. A vote
                // average of 8.9 prints as 8.9, and a null one as 0.0.
                if (tvShowFirstAirDate != null) {
                    // split tvShow.firstAirDate
                    firstAirDateParts = tvShowFirstAirDate.split("-");
                }
                // read ViewDataBinding.safeUnbox(tvShow.voteCount)
                tvShowVoteCountLong = ViewDataBinding.safeUnbox(tvShowVoteCount);
                // read ViewDataBinding.safeUnbox(tvShow.voteAverage)
                tvShowVoteAverageDouble = ViewDataBinding.safeUnbox(tvShowVoteAverage);


                // read the first part of tvShow.firstAirDate, if present
                firstAirYear = (firstAirDateParts) != null ? getFromArray(firstAirDateParts, 0) : null;
                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteCount))
                tvShowVoteCountText = String.valueOf(tvShowVoteCountLong);
                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteAverage))
                tvShowVoteAverageText = String.valueOf(tvShowVoteAverageDouble);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All four texts and the image are rewritten on every pass that had a bit set.
            TextViewBindingAdapter.setText(this.year, firstAirYear);
            TextViewBindingAdapter.setText(this.title, tvShowName);
            TextViewBindingAdapter.setText(this.rating, tvShowVoteAverageText);
            TextViewBindingAdapter.setText(this.voteCount, tvShowVoteCountText);
            // This cell reads backdropPath, not posterPath, and loads it with the backdrop loader.
            BindingAdapterUtil.loadBackdropImage(this.backdropImage, tvShowBackdropPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
