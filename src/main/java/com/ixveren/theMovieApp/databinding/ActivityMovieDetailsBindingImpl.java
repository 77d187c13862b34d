/*
 * Fills the movie details screen from a MovieDetail. The constructor maps the inflated views into
 * slots. invalidateAll or setMovieDetail then set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the lock and writes only the views those
 * bits cover. onFieldChange is reached through the observer that setMovieDetail registers, and
 * turns a change reported by the MovieDetail into dirty bits. Texts come from MovieDetail getters
 * and BindingAdapterUtil formatters, while the poster and backdrop go to BindingAdapterUtil
 * loaders together with their progress indicators.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.model.MovieDetail;

/**
 * Puts a MovieDetail into the movie details layout. Only detail is observed, so a property change
 * inside it can refresh the screen without calling setMovieDetail again.
 */
public class ActivityMovieDetailsBindingImpl extends ActivityMovieDetailsBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 13 to 39 are filled through this
        // map. Slot 0 (the root) and slots 1 to 12 (the views written in executeBindings) are not
        // in it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar, 14);
        sViewsWithIds.put(R.id.pbBackdrop, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.scroll, 17);
        sViewsWithIds.put(R.id.cmMovie, 18);
        sViewsWithIds.put(R.id.pbPoster, 19);
        sViewsWithIds.put(R.id.movieyr, 20);
        sViewsWithIds.put(R.id.btnDown, 21);
        sViewsWithIds.put(R.id.btnShareImage, 22);
        sViewsWithIds.put(R.id.view7, 23);
        sViewsWithIds.put(R.id.frm, 24);
        sViewsWithIds.put(R.id.native_container, 25);
        sViewsWithIds.put(R.id.guide3, 26);
        sViewsWithIds.put(R.id.guide4, 27);
        sViewsWithIds.put(R.id.mStar, 28);
        sViewsWithIds.put(R.id.more, 29);
        sViewsWithIds.put(R.id.movieRdate, 30);
        sViewsWithIds.put(R.id.movietime, 31);
        sViewsWithIds.put(R.id.movieStatus, 32);
        sViewsWithIds.put(R.id.movieCountry, 33);
        sViewsWithIds.put(R.id.movieProd, 34);
        sViewsWithIds.put(R.id.barrier, 35);
        sViewsWithIds.put(R.id.view9, 36);
        sViewsWithIds.put(R.id.similarTitle, 37);
        sViewsWithIds.put(R.id.similarList, 38);
        sViewsWithIds.put(R.id.similarGroup, 39);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mCoordinatorLayout;
    // variables
    // bit 0: detail, bit 1: a tracked property of detail, bit 2: rebind all
    private long mDirtyFlags = -1L;

    public ActivityMovieDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty slots: index 0 is the root CoordinatorLayout, 1 to 12 are the views written by
        // executeBindings, and 13 to 39 are those listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityMovieDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: detail is registered as field 0 in
        // setMovieDetail. The view order must match the parameter order of the
        // ActivityMovieDetailsBinding constructor.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[13]
            , (android.support.constraint.Barrier) bindings[35]
            , (android.support.v7.widget.AppCompatButton) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[24]
            , (android.support.constraint.Guideline) bindings[26]
            , (android.support.constraint.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[15]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[19]
            , (android.support.v4.widget.NestedScrollView) bindings[17]
            , (android.support.constraint.Group) bindings[39]
            , (android.support.v7.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.support.v7.widget.Toolbar) bindings[16]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[36]
            );
        // Clears the tag mapBindings used to place this view, now that the view sits in its field.
        // The same is done for each view that executeBindings writes.
        this.backdropImage.setTag(null);
        // Slot 0 is the layout root, kept here only so its tag can be cleared.
        this.mCoordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.countriesView.setTag(null);
        this.movieTile.setTag(null);
        this.movieimg.setTag(null);
        this.movieiniWithoutComma.setTag(null);
        this.movieinit.setTag(null);
        this.movierating.setTag(null);
        this.movierdate.setTag(null);
        this.movietagfull.setTag(null);
        this.genresView.setTag(null);
        this.ratingView.setTag(null);
        this.taglineView.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        this.setRootTag(root);
        // Sets the rebind-all bit, so the first executeBindings fills every view even before
        // setMovieDetail is called. With detail still null, the getter-based texts such as the
        // title are set to null, and the rating reads "0.0/10" in a locale with a decimal point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, since bit 2 already makes executeBindings refresh
        // everything and earlier bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after any setter or
     * observed change sets a bit.
     */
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
    public void setMovieDetail(@Nullable MovieDetail Detail) {
        // Moves the observer from the previous MovieDetail to the new one as local field 0, so
        // later changes in the old object no longer dirty this binding. A null Detail just drops
        // the registration.
        updateRegistration(0, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its property with id 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame share one pass.
        super.requestRebind();
    }

    /**
     * Called through the observer registered in setMovieDetail, where local field 0 is detail. A
     * true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((MovieDetail) object, fieldId);
        }
        return false;
}
    /**
     * fieldId 0, the id data binding uses for all properties, sets the full detail bit. fieldId 2
     * sets only bit 1, which refreshes just the overview text. Any other id is ignored and returns
     * false, so no rebind follows.
     */
    private boolean onChangeDetail(MovieDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailOverview = null;
        com.ixveren.theMovieApp.model.MovieDetail detail = this.detail;
        java.lang.String detailBackdropPath = null;
        java.lang.String detailProductionCountryNames = null;
        java.lang.String detailStatus = null;
        java.lang.String detailReleaseDate = null;
        java.lang.String detailTagline = null;
        java.lang.String detailTitle = null;
        long detailRuntime = 0;
        float detailVoteAverage = 0f;
        java.lang.String detailProductionCompanyNames = null;
        java.lang.String detailPosterPath = null;
        java.lang.String detailGenreNames = null;
        java.lang.String detailReleaseDateText = null;
        java.lang.String detailRatingText = null;
        java.lang.String detailRuntimeText = null;
        java.lang.String detailTaglineText = null;

        // 0x7 matches any dirty bit at all.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 covers a new detail object or rebind all. For example, a change with fieldId 2
            // leaves flags at 0x2, and 0x2 & 0x5 is 0, so only the overview read below runs and
            // these views stay as they are.
            if ((dirtyFlags & 0x5L) != 0) {
                if (detail != null) {
                    // read detail.backdropPath
                    detailBackdropPath = detail.getBackdropPath();
                    // read detail.releaseDate
                    detailReleaseDate = detail.getReleaseDate();
                    // read detail.voteAverage
                    detailVoteAverage = detail.getVoteAverage();
                    // read detail.status
                    detailStatus = detail.getStatus();
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.posterPath
                    detailPosterPath = detail.getPosterPath();
                    // read detail.runtime
                    detailRuntime = detail.getRuntime();
                    // read detail.tagline
                    detailTagline = detail.getTagline();
                }

                    // These helper calls sit outside the null check. With no detail they receive
                    // null, or the defaults set above, such as a runtime of 0.
                    detailProductionCountryNames = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.productionCountryNames(detail);
                    detailProductionCompanyNames = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.productionCompanyNames(detail);
                    detailGenreNames = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.genreNames(detail);
                    detailReleaseDateText = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.formatAirDate(detailReleaseDate);
                    // Rounds to one decimal using the default locale. For example, a vote average
                    // of 7.46 becomes "7.5/10".
                    detailRatingText = java.lang.String.format("%.1f/10", detailVoteAverage);
                    detailRuntimeText = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.formatRuntime(detailRuntime);
                    detailTaglineText = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.quote(detailTagline);
            }
            // Read for any dirty bit, including the tracked-property bit on its own.
            if (detail != null) {
                // read detail.overview
                detailOverview = detail.getOverview();
            }
        }
        // Writes these views only for bit 0 or bit 2, using the values computed above.
        if ((dirtyFlags & 0x5L) != 0) {
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropWithIndicator(this.backdropImage, detailBackdropPath, this.indicator);
            TextViewBindingAdapter.setText(this.countriesView, detailProductionCountryNames);
            TextViewBindingAdapter.setText(this.movieTile, detailTitle);
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadPosterWithIndicator(this.movieimg, detailPosterPath, this.pbPoster);
            TextViewBindingAdapter.setText(this.movieiniWithoutComma, detailProductionCompanyNames);
            TextViewBindingAdapter.setText(this.movieinit, detailReleaseDateText);
            TextViewBindingAdapter.setText(this.movierating, detailStatus);
            TextViewBindingAdapter.setText(this.movierdate, detailRuntimeText);
            TextViewBindingAdapter.setText(this.genresView, detailGenreNames);
            TextViewBindingAdapter.setText(this.ratingView, detailRatingText);
            TextViewBindingAdapter.setText(this.taglineView, detailTaglineText);
        }
        // movietagfull is written for any dirty bit, which makes it the one view refreshed when
        // only the tracked property changes.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.movietagfull, detailOverview);
        }
    }
}
