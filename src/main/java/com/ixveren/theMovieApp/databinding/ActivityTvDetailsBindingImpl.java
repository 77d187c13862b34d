/*
 * Fills the TV show details screen from a TvShowDetail. setTvShowDetail or invalidateAll set a
 * dirty bit and request a rebind. executeBindings then reads and clears the bits under the lock,
 * recomputes every value and writes every bound view in one pass. Genres, networks, origin
 * countries and episode runtime text come from BindingAdapterUtil helpers, while the images go to
 * the BindingAdapterUtil loaders with their progress indicators.
 */
package com.ixveren.theMovieApp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.model.TvShowDetail;

public class ActivityTvDetailsBindingImpl extends ActivityTvDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 35 are filled through this map. Slot 0 (the root) and slots 1 to 11 (the
        // views written in executeBindings) are not in it. movietag gets slot 20 but is never
        // written here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.collapsing_toolbar, 13);
        sViewsWithIds.put(R.id.pbBackdrop, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.scroll, 16);
        sViewsWithIds.put(R.id.cmMovie, 17);
        sViewsWithIds.put(R.id.pbPoster, 18);
        sViewsWithIds.put(R.id.movieyr, 19);
        sViewsWithIds.put(R.id.movietag, 20);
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
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mCoordinatorLayout;
    // variables
    // bit 0: detail, bit 1: rebind all
    private long mDirtyFlags = -1L;

    public ActivityTvDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: 0 is the root, 1 to 11 are the bound views, and 12 to 35 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityTvDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: changes inside a TvShowDetail appear only after setTvShowDetail or
        // invalidateAll is called again.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[12]
            , (android.support.constraint.Barrier) bindings[35]
            , (android.support.v7.widget.AppCompatButton) bindings[21]
            , (android.support.v7.widget.AppCompatImageButton) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[24]
            , (android.support.constraint.Guideline) bindings[26]
            , (android.support.constraint.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[14]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[18]
            , (android.support.v4.widget.NestedScrollView) bindings[16]
            , (android.support.v7.widget.Toolbar) bindings[15]
            , (android.view.View) bindings[23]
            );
        // Clears the tag mapBindings used to place this view. The same is done for each of the
        // eleven views written in executeBindings.
        this.backdropImage.setTag(null);
        // Slot 0 is the root, held only so its tag can be cleared.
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
        // Links the root view to this binding so the binding can be found from the view.
        this.setRootTag(root);
        // Sets bit 1, so the first executeBindings writes every view even while detail is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because executeBindings treats both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings clears the flags, and again after setTvShowDetail or
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTvShowDetail(@Nullable TvShowDetail Detail) {
        // Stores the reference without registering any observer, so no later link exists between
        // this binding and the object.
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its property with id 8 changed.
        notifyPropertyChanged(8);
        // Schedules a single executeBindings pass instead of writing the views now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered, so nothing matches and every call returns false
        // without a rebind.
        switch (localFieldId) {
}
        return false;
}
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during the view writes trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailOverview = null;
        com.ixveren.theMovieApp.model.TvShowDetail detail = this.detail;
        java.lang.String detailBackdropPath = null;
        java.lang.String detailOriginCountryCodes = null;
        double detailVoteAverage = 0;
        java.lang.String detailFirstAirDate = null;
        java.lang.String detailStatus = null;
        java.lang.String detailName = null;
        java.lang.String detailGenreNames = null;
        java.lang.String detailNetworkNames = null;
        java.lang.String detailRatingText = null;
        java.lang.String detailEpisodeRuntimeText = null;
        java.lang.String detailPosterPath = null;
        java.lang.String detailFirstAirDateText = null;

        // Both bits fall in 0x3, so any dirty state recomputes every value. For example,
        // setTvShowDetail leaves 0x1, and 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {

                // These helpers run before and outside the null check, so with no show they
                // receive null.
                detailGenreNames = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.genreNames(detail);
                detailNetworkNames = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.networkNames(detail);
                detailOriginCountryCodes = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.originCountryCodes(detail);
                detailEpisodeRuntimeText = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.episodeRuntimeText(detail);

                // Getters run only for a non-null show. Otherwise the locals keep null and a vote
                // average of 0, which the format below turns into "0.0/10" in a locale with a
                // decimal point.
                if (detail != null) {
                    // read detail.overview
                    detailOverview = detail.getOverview();
                    // read detail.name
                    detailName = detail.getName();
                    // read detail.posterPath
                    detailPosterPath = detail.getPosterPath();
                    // read detail.voteAverage
                    detailVoteAverage = detail.getVoteAverage();
                    // read detail.firstAirDate
                    detailFirstAirDate = detail.getFirstAirDate();
                    // read detail.backdropPath
                    detailBackdropPath = detail.getBackdropPath();
                    // read detail.status
                    detailStatus = detail.getStatus();
                }

                // read String.format("%.1f/10", detail.voteAverage)
                detailRatingText = java.lang.String.format("%.1f/10", detailVoteAverage);
                // Passes the raw first-air-date string to the same formatter the movie screen uses
                // for its release date.
                detailFirstAirDateText = com.ixveren.theMovieApp.adapters.BindingAdapterUtil.formatAirDate(detailFirstAirDate);
        }
        // Same mask as above, so every pass that computes values also writes all eleven views.
        // movierdate gets the episode runtime text, countriesView the origin country codes, and
        // movieiniWithoutComma the network names.
        if ((dirtyFlags & 0x3L) != 0) {
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadBackdropWithIndicator(this.backdropImage, detailBackdropPath, this.indicator);
            TextViewBindingAdapter.setText(this.countriesView, detailOriginCountryCodes);
            TextViewBindingAdapter.setText(this.movieTile, detailName);
            com.ixveren.theMovieApp.adapters.BindingAdapterUtil.loadPosterWithIndicator(this.movieimg, detailPosterPath, this.pbPoster);
            TextViewBindingAdapter.setText(this.movieiniWithoutComma, detailNetworkNames);
            TextViewBindingAdapter.setText(this.movieinit, detailFirstAirDateText);
            TextViewBindingAdapter.setText(this.movierating, detailStatus);
            TextViewBindingAdapter.setText(this.movierdate, detailEpisodeRuntimeText);
            TextViewBindingAdapter.setText(this.movietagfull, detailOverview);
            TextViewBindingAdapter.setText(this.genresView, detailGenreNames);
            TextViewBindingAdapter.setText(this.ratingView, detailRatingText);
        }
    }
}
