/*
 * Builds the twenty-six view fields of ActivityMovieBinding from an inflated layout. The public
 * constructor asks mapBindings for a 27-slot array keyed by the id table below. The private
 * constructor casts each slot to its field type, registers the binding on the root, and calls
 * invalidateAll to schedule a rebind. executeBindings only clears the dirty flag that
 * hasPendingBindings reads.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class ActivityMovieBindingImpl extends ActivityMovieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 26 follow the order of the ids in this table; slot 0 is the root, which has
        // no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guide1, 2);
        sViewsWithIds.put(R.id.guide2, 3);
        sViewsWithIds.put(R.id.tvNowPlaying, 4);
        sViewsWithIds.put(R.id.btnViewAllNowPlaying, 5);
        sViewsWithIds.put(R.id.nowPlayingMovieList, 6);
        sViewsWithIds.put(R.id.f1, 7);
        sViewsWithIds.put(R.id.native_container1, 8);
        sViewsWithIds.put(R.id.tvUpcoming, 9);
        sViewsWithIds.put(R.id.btnViewUpcoming, 10);
        sViewsWithIds.put(R.id.upcomingMovieList, 11);
        sViewsWithIds.put(R.id.f2, 12);
        sViewsWithIds.put(R.id.native_container2, 13);
        sViewsWithIds.put(R.id.tvPopular, 14);
        sViewsWithIds.put(R.id.btnViewAllPopular, 15);
        sViewsWithIds.put(R.id.popularMovieList, 16);
        sViewsWithIds.put(R.id.f3, 17);
        sViewsWithIds.put(R.id.native_container3, 18);
        sViewsWithIds.put(R.id.tvTopRated, 19);
        sViewsWithIds.put(R.id.btnViewTopRated, 20);
        sViewsWithIds.put(R.id.topRatedMovieList, 21);
        sViewsWithIds.put(R.id.grpNowPlaying, 22);
        sViewsWithIds.put(R.id.grpUpComming, 23);
        sViewsWithIds.put(R.id.grpPopular, 24);
        sViewsWithIds.put(R.id.grpTopRated, 25);
        sViewsWithIds.put(R.id.pbLoading, 26);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public ActivityMovieBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root plus the twenty-six ids above, so this count has to change whenever
        // the id table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMovieBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, so slot numbers jump. Slot 5
        // (btnViewAllNowPlaying) comes first and slot 11 (upcomingMovieList) last. Zero local
        // fields means onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.design.button.MaterialButton) bindings[5]
            , (android.support.design.button.MaterialButton) bindings[15]
            , (android.support.design.button.MaterialButton) bindings[20]
            , (android.support.design.button.MaterialButton) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[17]
            , (android.support.constraint.Group) bindings[22]
            , (android.support.constraint.Group) bindings[24]
            , (android.support.constraint.Group) bindings[25]
            , (android.support.constraint.Group) bindings[23]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[21]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            );
        // Slot 0 holds the root CoordinatorLayout, which is not exposed as a public field.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // Runs last, so every field is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit, then calls requestRebind.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                // True right after construction and after each invalidateAll, false once
                // executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them to zero in one locked step, so an invalidateAll racing
        // with this call is either seen here or left pending for the next pass.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's call to invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
