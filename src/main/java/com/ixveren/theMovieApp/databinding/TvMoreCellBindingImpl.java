/*
 * Binds a TVShow to a cell that shows its name, average rating, vote count and an image. No date
 * is shown. The constructor maps eight slots, keeps the root layout and schedules a first pass.
 * setTvShow and invalidateAll set bits 0x1 and 0x2. executeBindings clears the bits under lock
 * and, if either was set, recomputes the values from mTvShow and writes all four views. The image
 * comes from the show's poster path but is loaded through the backdrop loader, unlike the search
 * cells, which use the poster loader.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.BindingAdapterUtil;
import com.ixveren.theMovieApp.model.TVShow;

public class TvMoreCellBindingImpl extends TvMoreCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both cards and the divider (id v1) take slots 5 to 7. The root, image, name, rating and
        // vote count fill slots 0 to 4.
        sViewsWithIds.put(R.id.card1, 5);
        sViewsWithIds.put(R.id.card2, 6);
        sViewsWithIds.put(R.id.v1, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TvMoreCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7 as used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvMoreCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[5]
            , (MaterialCardView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[7]
            );
        // Clears tags on every view that receives data. The cards and divider keep theirs.
        this.name.setTag(null);
        this.rating.setTag(null);
        this.voteCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.poster.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a cell without a show still gets rating 0.0 and vote count
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the invalidate bit alone. Because both bits cause the same
                // full recompute, nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is pending, from a setter or invalidate call until the
            // next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTvShow(@Nullable TVShow TVShow) {
        // The reference is written before bit 0x1 is set, so the pass that consumes the bit reads
        // the new show.
        this.mTvShow = TVShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 5 to listeners and then requests the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this hook has nothing to handle and always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock with the setters, so no update is dropped
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvShowPosterPath = null;
        java.lang.String tvShowName = null;
        java.lang.Long tvShowVoteCount = null;
        double tvShowVoteAverageDouble = 0.0;
        com.ixveren.theMovieApp.model.TVShow tvShow = mTvShow;

        long tvShowVoteCountLong = 0;
        java.lang.Double tvShowVoteAverage = null;
        java.lang.String tvShowVoteCountText = null;
        java.lang.String tvShowVoteAverageText = null;

        // Runs only when bit 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null show, the four reads are skipped and every local stays null.
                if (tvShow != null) {
                    // read tvShow.posterPath
                    tvShowPosterPath = tvShow.getPosterPath();
                    // read tvShow.voteCount
                    tvShowVoteCount = tvShow.getVoteCount();
                    // read tvShow.name
                    tvShowName = tvShow.getName();
                    // read tvShow.voteAverage
                    tvShowVoteAverage = tvShow.getVoteAverage();
                }


                // read ViewDataBinding.safeUnbox(tvShow.voteCount)
                tvShowVoteCountLong = ViewDataBinding.safeUnbox(tvShowVoteCount);
                // read ViewDataBinding.safeUnbox(tvShow.voteAverage)
                tvShowVoteAverageDouble = ViewDataBinding.safeUnbox(tvShowVoteAverage);


                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteCount))
                tvShowVoteCountText = String.valueOf(tvShowVoteCountLong);
                // read String.valueOf(ViewDataBinding.safeUnbox(tvShow.voteAverage))
                tvShowVoteAverageText = String.valueOf(tvShowVoteAverageDouble);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The name, rating and vote count texts and the image are all rewritten on each pass
            // that had a bit set.
            TextViewBindingAdapter.setText(this.name, tvShowName);
            TextViewBindingAdapter.setText(this.rating, tvShowVoteAverageText);
            TextViewBindingAdapter.setText(this.voteCount, tvShowVoteCountText);
            // The poster path is passed to loadBackdropImage. How it is resolved and sized is
            // decided by BindingAdapterUtil.
            BindingAdapterUtil.loadBackdropImage(this.poster, tvShowPosterPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
