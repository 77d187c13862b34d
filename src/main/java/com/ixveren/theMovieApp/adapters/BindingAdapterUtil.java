/*
 * Static data-binding adapters and text formatters for movie and TV show screens. The image
 * adapters build a TMDB URL from a size bucket and an image path, then load it with Glide into the
 * ImageView, caching it on disk. The indicator variants show an AVLoadingIndicatorView until Glide
 * reports success or failure. The list and text helpers turn MovieDetail and TvShowDetail fields,
 * dates and runtimes into display text, and give an empty string for null or empty input, so
 * layouts can bind them without null checks.
 */
package com.ixveren.theMovieApp.adapters;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixveren.theMovieApp.model.Genre;
import com.ixveren.theMovieApp.model.MovieDetail;
import com.ixveren.theMovieApp.model.Network;
import com.ixveren.theMovieApp.model.ProductionCompany;
import com.ixveren.theMovieApp.model.ProductionCountry;
import com.ixveren.theMovieApp.model.TvShowDetail;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BindingAdapterUtil {

    /** TMDB image URL of the given size; the base is the themovieapp.image.url setting. */
    private static String imageUrl(String size, String path) {
        // The system property replaces the base when it is set. Base, size bucket and path are
        // joined with no separator added, so the result is base + "w185" + path.
        return System.getProperty("themovieapp.image.url", "http://image.tmdb.org/t/p/") + size + path;
    }

    @BindingAdapter("posterPath")
    public static void loadPosterImage(ImageView view, String imagePath) {
        // A null or empty path clears the view, so a recycled cell does not keep the image of
        // the item it showed before.
        if(!TextUtils.isEmpty(imagePath))
            Glide.with(view).load(imageUrl("w185", imagePath)).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        else
            Glide.with(view).clear(view);
    }

    /**
     * Same flow as the poster adapter but with the wider w780 size; an empty path clears the view.
     */
    @BindingAdapter({"backdropPath"})
    public static void loadBackdropImage(ImageView view, String imagePath) {
        if(!TextUtils.isEmpty(imagePath))
            Glide.with(view).load(imageUrl("w780", imagePath)).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        else
            Glide.with(view).clear(view);

    }

    @BindingAdapter({"posterPath", "indicator"})
    public static void loadPosterWithIndicator(ImageView view, String imagePath, final AVLoadingIndicatorView loadingIndicatorView) {
        // The indicator is shown before the request and hidden by whichever listener callback
        // fires. Both callbacks return false, so Glide still delivers the image or the failure to
        // the target as usual.
        if(!TextUtils.isEmpty(imagePath)){
            loadingIndicatorView.show();
            // thumbnail(0.5f) first shows a half-resolution version of the same image while the
            // full one loads.
            Glide.with(view).asDrawable().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed( @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    loadingIndicatorView.hide();
                    return false;

                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingIndicatorView.hide();
                    return false;
                }
            }).load(imageUrl("w185", imagePath)).thumbnail(0.5f).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        } else {
            // Without a path only the image is cleared; the indicator is not shown and keeps its
            // current state.
            Glide.with(view).clear(view);
        }

    }
     @BindingAdapter({"backdropPath", "indicator"})
    public static void loadBackdropWithIndicator(final ImageView view, String imagePath, final AVLoadingIndicatorView loadingIndicatorView) {
        // This request has no centerCrop, unlike loadBackdropImage. With an empty path the view
        // and the indicator are left as they are.
        if(!TextUtils.isEmpty(imagePath)) {
            loadingIndicatorView.show();
            Glide.with(view).asDrawable().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed( @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    loadingIndicatorView.hide();
                    return false;

                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    view.setContentDescription("Done");
                    loadingIndicatorView.hide();
                    return false;
                }
            }).load(imageUrl("w780", imagePath)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        }

    }

    @BindingAdapter({"croppedPosterPath"})
    public static void loadCroppedPoster(ImageView view, String imagePath) {
        if(!TextUtils.isEmpty(imagePath)) {
            // circleCrop masks the w185 poster into a circle.
            Glide.with(view).load(imageUrl("w185", imagePath)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        } else {
            Glide.with(view).clear(view);
        }
    }

    /**
     * Accepts either detail type; any other object gives an empty string because nothing is
     * appended. Each name is followed by a comma and a space, so genres Drama and Comedy give
     * "Drama, Comedy, ".
     */
    public static String genreNames(Object object) {
        if (object == null)
            return "";
        StringBuilder builder = new StringBuilder();
        if (object instanceof MovieDetail) {
            if(((MovieDetail) object).getGenres().size() == 0)
                return "";
            for (Genre genre : ((MovieDetail) object).getGenres()) {
                builder.append(genre.getName()).append(", ");
            }
        } else if (object instanceof TvShowDetail) {
            if(((TvShowDetail) object).getGenres().size() == 0) {
                return "";
            }
            for (Genre genre : ((TvShowDetail) object).getGenres()) {
                builder.append(genre.getName()).append(", ");
            }
        }
        return builder.toString();
    }

    /**
     * Wraps non-empty text in double quotes, so Hi becomes "Hi". Null or empty text gives an empty
     * string rather than a bare pair of quotes.
     */
    public static String quote(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }
        return "\""+text+"\"";
    }

    /**
     * Joins production country names, each followed by ", ". A null detail or an empty list gives
     * "".
     */
    public static String productionCountryNames(MovieDetail movieDetail) {
        if(movieDetail == null)
            return "";
        if (movieDetail.getProductionCountries().size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (ProductionCountry country : movieDetail.getProductionCountries()) {
            builder.append(country.getName())
                    .append(", ");
        }
        return builder.toString();
    }

    /**
     * Origin countries are held as plain strings, so they are appended directly rather than
     * through a getName call.
     */
    public static String originCountryCodes(TvShowDetail tvShowDetail) {
        if(tvShowDetail == null)
            return "";
        if (tvShowDetail.getOriginCountry().size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (String country : tvShowDetail.getOriginCountry()) {
            builder.append(country).append(", ");
        }
        return builder.toString();
    }

    /**
     * Same joining rule as productionCountryNames, applied to company names.
     */
    public static String productionCompanyNames(MovieDetail movieDetail) {
        if(movieDetail == null)
            return "";
        if (movieDetail.getProductionCompanies().size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (ProductionCompany company : movieDetail.getProductionCompanies()) {
            builder.append(company.getName())
                    .append(", ");
        }
        return builder.toString();
    }

    /**
     * Same joining rule, applied to the show's network names.
     */
    public static String networkNames(TvShowDetail tvShowDetail) {
        if(tvShowDetail == null)
            return "";
        if (tvShowDetail.getNetworks().size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (Network network : tvShowDetail.getNetworks()) {
            builder.append(network.getName())
                    .append(", ");
        }
        return builder.toString();
    }

    /**
     * Only the first episode runtime is shown; a list starting with 45 gives "45 mins".
     */
    public static String episodeRuntimeText(TvShowDetail tvShowDetail) {
        if(tvShowDetail == null)
            return "";
        if (tvShowDetail.getEpisodeRunTime().size() == 0)
            return "";
        return formatRuntime(tvShowDetail.getEpisodeRunTime().get(0));
    }

    /**
     * Reformats an ISO-style yyyy-MM-dd string as a short English month, a two-digit day, a comma
     * and a four-digit year, with no space after the comma.
     */
    public static String formatAirDate(String airDate) {
        if(TextUtils.isEmpty(airDate))
            return "";
        try {
            // Locale.US keeps both the parsing and the month abbreviation independent of the
            // device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = simpleDateFormat.parse(airDate);
            simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
            return simpleDateFormat.format(date);
        } catch (ParseException e) {
            // An unparseable date is printed to the error stream and falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Splits minutes into whole hours and the remainder. For example, 135 gives 2 and 15, printed
     * as "2 hr 15 mins"; 60 gives "1 hr " with its trailing space; 0 gives an empty string.
     */
    public static String formatRuntime(long runTime) {
        long hours = runTime / 60;
        long minutes = runTime % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (hours != 0) {
            stringBuilder.append(hours)
                    .append(" hr ");
        }
        if (minutes != 0) {
            stringBuilder.append(minutes)
                    .append(" mins");
        }
        return stringBuilder.toString();
    }
}
