/*
 * Writes a Cast into a list cell. setCast stores the value, sets bit 0 and schedules a rebind.
 * executeBindings then copies and clears the flags under the lock and sets the actor name, the
 * character text and a cropped profile image. No observer is registered, so edits inside a Cast
 * already set appear only after setCast or invalidateAll is called again.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixveren.theMovieApp.model.Cast;

public class CastCellBindingImpl extends CastCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id. Each of the four slots is either the root or a view written in
        // executeBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootView;
    /**
     * Private because the base class exposes only the name and profile views.
     */
    @NonNull
    private final android.widget.TextView characterView;
    // variables
    // bit 0: cast, bit 1: rebind all
    private long mDirtyFlags = -1L;

    public CastCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the profile image, 2 the name and 3 the character.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CastCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.nameView.setTag(null);
        this.profileView.setTag(null);
        this.mRootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.characterView = (android.widget.TextView) bindings[3];
        this.characterView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means rebind all, so the first pass writes all three views even before
                // setCast.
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
    public void setCast(@Nullable Cast Cast) {
        this.cast = Cast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, so every call returns false and triggers no rebind.
        switch (localFieldId) {
}
        return false;
}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during the view writes lead to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixveren.theMovieApp.model.Cast cast = this.cast;
        java.lang.String castName = null;
        java.lang.String castProfilePath = null;
        java.lang.String castCharacter = null;

        // Any dirty bit, 0x1 or 0x2, rereads all three values. With cast null each value stays
        // null, so both texts are cleared and the image loader gets a null path.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cast != null) {
                    // read cast.name
                    castName = cast.getName();
                    // read cast.profilePath
                    castProfilePath = cast.getProfilePath();
                    // read cast.character
                    castCharacter = cast.getCharacter();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, castName);
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadCroppedPoster(this.profileView, castProfilePath);
            TextViewBindingAdapter.setText(this.characterView, castCharacter);
        }
    }
}
