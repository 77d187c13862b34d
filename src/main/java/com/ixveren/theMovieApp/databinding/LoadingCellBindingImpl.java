/*
 * Maps the loading cell's root, progress bar and message view into three slots and hands the last
 * two to LoadingCellBinding. With no variables and no observed fields, the dirty flag only tracks
 * the initial rebind: invalidateAll sets it, and executeBindings clears it without touching any
 * view.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class LoadingCellBindingImpl extends LoadingCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar and message are found by id and placed in slots 1 and 2; slot 0 is the
        // root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar2, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootView;
    // variables
    private long mDirtyFlags = -1L;

    public LoadingCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means rebind all, so hasPendingBindings stays true until the
                // first executeBindings.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field exists, so every call returns false.
        switch (localFieldId) {
        }
        return false;
}
    @Override
    protected void executeBindings() {
        // Only resets the flags, since nothing in this layout takes a bound value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
