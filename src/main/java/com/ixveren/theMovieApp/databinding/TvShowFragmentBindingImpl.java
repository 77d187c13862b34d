/*
 * Concrete binding for the TV show screen: it gets the root, the four lists and the progress bar
 * from the inflated view, then on each rebind turns the state value into visibilities. setState
 * and invalidateAll mark bits in mDirtyFlags and ask for a rebind; executeBindings takes and
 * clears those bits under the object's lock and, when either bit is set, shows the list matching
 * state and hides the others. For a state outside 0 to 3 all four lists become GONE.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixveren.theMovieApp.R;

/**
 * Shows exactly one of the four lists according to state. The progress bar is never touched here.
 */
public class TvShowFragmentBindingImpl extends TvShowFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the progress bar is listed by id, placed in slot 5 of the array mapBindings fills.
        sViewsWithIds.put(R.id.pbMovies, 5);
    }

    public TvShowFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 airing today, 2 popular, 3 top rated, 4 on the air, 5
        // progress bar, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TvShowFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.onTheAirList.setTag(null);
        this.airingTodayList.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the field's all-ones start value with 0x2, so the first
        // executeBindings applies visibility for whatever state holds, 0 by default, which shows
        // the airing today list.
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
        // The value is stored before the flag is raised inside the lock, so a pass that sees bit
        // 0x1 also sees the new state.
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
            // The flags are copied and cleared in one locked step, so a setState arriving during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int state = this.state;
        int popularListVisibility = 0;
        int topRatedListVisibility = 0;
        int onTheAirListVisibility = 0;
        int airingTodayListVisibility = 0;
        boolean isPopularState = false;
        boolean isTopRatedState = false;
        boolean isOnTheAirState = false;
        boolean isAiringTodayState = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // Worked example: state 2 makes only isTopRatedState true, giving topRatedList
                // VISIBLE and the other three GONE; state 7 matches none, so all four are GONE.
                isTopRatedState = (state) == (2);
                isAiringTodayState = (state) == (0);
                isOnTheAirState = (state) == (3);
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
                if(isAiringTodayState) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isOnTheAirState) {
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
            topRatedListVisibility = ((isTopRatedState) ? (View.VISIBLE) : (View.GONE));
            airingTodayListVisibility = ((isAiringTodayState) ? (View.VISIBLE) : (View.GONE));
            onTheAirListVisibility = ((isOnTheAirState) ? (View.VISIBLE) : (View.GONE));
            popularListVisibility = ((isPopularState) ? (View.VISIBLE) : (View.GONE));
        }
        // Same mask as above, so the visibilities applied here were always assigned in the block
        // before; their 0 defaults, which equal View.VISIBLE, never reach a view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.popularList.setVisibility(popularListVisibility);
            this.topRatedList.setVisibility(topRatedListVisibility);
            this.onTheAirList.setVisibility(onTheAirListVisibility);
            this.airingTodayList.setVisibility(airingTodayListVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass; the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
