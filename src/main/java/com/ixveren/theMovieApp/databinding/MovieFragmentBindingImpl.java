/*
 * Shows one of four RecyclerViews according to an int state and hides the rest. setState stores
 * the value and marks a dirty bit. executeBindings snapshots and clears the bits, compares the
 * state with 0 to 3, and sets each list to VISIBLE or GONE. The root and the progress bar are only
 * looked up.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

public class MovieFragmentBindingImpl extends MovieFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar has an id but no expression, so executeBindings never sets its visibility.
        sViewsWithIds.put(R.id.pbMovies, 5);
    }

    public MovieFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the lists, and 5 is the progress bar from
        // sViewsWithIds; the size must exceed the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MovieFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.popularList.setTag(null);
        this.topRatedList.setTag(null);
        this.upcomingList.setTag(null);
        this.nowPlayingList.setTag(null);
        setRootTag(root);
        // The first pass runs with state still 0, so the nowPlayingList shows before any setState.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setState(int State) {
        // There is no equality check: setting the same state again still marks the bit and
        // requests a rebind.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so all four comparisons see the same value even if setState runs during the
        // pass.
        int state = this.state;
        int popularListVisibility = 0;
        int topRatedListVisibility = 0;
        int upcomingListVisibility = 0;
        int nowPlayingListVisibility = 0;
        boolean isPopularState = false;
        boolean isTopRatedState = false;
        boolean isUpcomingState = false;
        boolean isNowPlayingState = false;

        // Mapping: 0 shows nowPlayingList, 1 popularList, 2 topRatedList and 3 upcomingList. Any
        // other value, such as -1 or 4, fails all four tests and hides every list.
        if ((dirtyFlags & 0x3L) != 0) {

                // read state == 2
                isTopRatedState = (state) == (2);
                // read state == 0
                isNowPlayingState = (state) == (0);
                // read state == 3
                isUpcomingState = (state) == (3);
                // read state == 1
                isPopularState = (state) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(isTopRatedState) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNowPlayingState) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isUpcomingState) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isPopularState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Example: state 2 gives VISIBLE for topRatedList and GONE for the other three; GONE,
            // unlike INVISIBLE, also frees their layout space.
            topRatedListVisibility = ((isTopRatedState) ? (View.VISIBLE) : (View.GONE));
            nowPlayingListVisibility = ((isNowPlayingState) ? (View.VISIBLE) : (View.GONE));
            upcomingListVisibility = ((isUpcomingState) ? (View.VISIBLE) : (View.GONE));
            popularListVisibility = ((isPopularState) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four lists are written on every pass, so afterwards at most one of them is
            // visible.
            this.popularList.setVisibility(popularListVisibility);
            this.topRatedList.setVisibility(topRatedListVisibility);
            this.upcomingList.setVisibility(upcomingListVisibility);
            this.nowPlayingList.setVisibility(nowPlayingListVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // state is a plain int, not an observable, so there are no field changes to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
