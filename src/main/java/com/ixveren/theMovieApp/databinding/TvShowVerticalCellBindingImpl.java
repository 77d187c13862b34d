/*
 * Fills a TV show card from a TVShow. setTvShow stores the show, sets a dirty bit and requests a
 * rebind. executeBindings later reads the bits, pulls the name, vote average and poster path, and
 * writes them to the title, rating and image views. The dirty bits live in mDirtyFlags and are
 * read and cleared under the object's lock, so bits set during a pass are kept for the next one.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

/**
 * Binds title, rating and image. The image uses the poster path through loadBackdropImage.
 */
public class TvShowVerticalCellBindingImpl extends TvShowVerticalCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card is found by id, into slot 4 of the five-slot array from mapBindings. Slots
        // 0 to 3 are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.card1, 4);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public TvShowVerticalCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvShowVerticalCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Field initialisers have run by now, so invalidateAll replaces the all-ones start value
        // with just the invalidate-all bit before the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. Bit 0x2 alone is enough, because the 0x3 mask in
                // executeBindings then rebinds every view.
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
    public void setTvShow(@Nullable com.ixveren.theMovieApp.model.TVShow TVShow) {
        this.tvShow = TVShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a setTvShow during the pass
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.Double voteAverage = null;
        com.ixveren.theMovieApp.model.TVShow tvShow = this.tvShow;
        java.lang.String posterPath = null;
        java.lang.String tvShowVoteAverage = null;
        java.lang.String tvShowName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (tvShow != null) {
                    voteAverage = tvShow.getVoteAverage();
                    posterPath = tvShow.getPosterPath();
                    tvShowName = tvShow.getName();
                }

                // safeUnbox turns a null Double, from a missing show or a missing rating, into
                // 0.0, so the rating reads "0.0". A rating of 7.5 reads "7.5".
                tvShowVoteAverage = java.lang.String.valueOf(ViewDataBinding.safeUnbox(voteAverage));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, tvShowName);
            TextViewBindingAdapter.setText(this.ratingView, tvShowVoteAverage);

            // The poster path is passed even when it is null, which happens when no show is set.
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropImage(this.posterView, posterPath);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tvShow
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
