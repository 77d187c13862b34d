/*
 * Implements the similar-TV-show cell by writing a show's poster, the year from its first air
 * date, and its name into three bound views. The card is the root in slot 0, and slots 1 to 3 hold
 * the poster, title and year, with no id-only views. setTvShow and invalidateAll mark bits 0x1 and
 * 0x2 and request a rebind. executeBindings takes and clears the bits under lock, then recomputes
 * and writes all three values. Changes made inside a TVShow after it is set are not picked up.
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
import com.ixveren.theMovieApp.model.TVShow;

public class SimilarTvShowCellBindingImpl extends SimilarTvShowCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views exist in this cell, so the id map stays null.
        sViewsWithIds = null;
    }

    public SimilarTvShowCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the card root, the poster, the title and the year.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimilarTvShowCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags on the card root and on each bound child after mapping.
        this.card.setTag(null);
        this.poster.setTag(null);
        this.year.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even without a show, leaving the poster path, year and name
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x2. Dropping a pending 0x1 is harmless because the next
                // pass recomputes everything anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter or invalidate call until the flags are reset in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTvShow(@Nullable TVShow TVShow) {
        // The show is stored before its bit is set, so the consuming pass reads this value.
        this.mTvShow = TVShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 5, then schedules the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked block, so a later setTvShow keeps its
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixveren.theMovieApp.model.TVShow tvShow = mTvShow;
        java.lang.String firstAirYear = null;
        java.lang.String[] firstAirDateParts = null;
        java.lang.String tvShowPosterPath = null;
        java.lang.String tvShowFirstAirDate = null;
        java.lang.String tvShowName = null;

        // Mask 0x3 accepts the setter bit or the invalidate bit. Otherwise no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null show leaves all three values null.
                if (tvShow != null) {
                    // read tvShow.posterPath
                    tvShowPosterPath = tvShow.getPosterPath();
                    // read tvShow.name
                    tvShowName = tvShow.getName();
                    // read tvShow.firstAirDate
                    tvShowFirstAirDate = tvShow.getFirstAirDate();
                }


                // Example: 2019-01-04 splits into 2019, 01 and 04, and the year shown is 2019. A
                // date without a dash, such as 2019, yields the whole string.
                if (tvShowFirstAirDate != null) {
                    // split tvShow.firstAirDate
                    firstAirDateParts = tvShowFirstAirDate.split("-");
                }


                // read the first part of tvShow.firstAirDate, if present
                firstAirYear = (firstAirDateParts) != null ? getFromArray(firstAirDateParts, 0) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The poster, year and title are all rewritten whenever a bit was set.
            BindingAdapterUtil.loadPosterImage(this.poster, tvShowPosterPath);
            TextViewBindingAdapter.setText(this.year, firstAirYear);
            TextViewBindingAdapter.setText(this.title, tvShowName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
