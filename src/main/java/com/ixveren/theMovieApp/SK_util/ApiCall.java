/*
 * Each public method builds a GET URL from its arguments, sends it through AndroidNetworking at
 * HIGH priority and passes the response body as a string to the caller's ICallback. On a network
 * or HTTP error the callback gets "" before the error is logged, so callers must treat an empty
 * string as failure. All requests are tagged "test" except searches, which use the "search" tag so
 * that a newer search can cancel an older pending one. The two base URLs are read once, when the
 * class loads.
 */
package com.ixveren.theMovieApp.SK_util;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds TMDB request URLs by plain concatenation (the search text URL-encoded) and hands the raw response
 * body to the callback.
 */
public class ApiCall {

    /**
     * Ends with "/", so each method appends its path with no separator; the themovieapp.tmdb.url
     * system property replaces it.
     */
    private static final String MAIN_URL = System.getProperty("themovieapp.tmdb.url", "https://api.themoviedb.org/3/");
    private static final String API_KEY = "YOUR_TMDB_API_KEY";
    /**
     * Endpoint used only by getAppData; the themovieapp.config.url system property replaces it.
     */
    private static final String SERVER_URL = System.getProperty("themovieapp.config.url", "http://backend.example/PHPServices/app_config(1.0).php");

    /**
     * The category is put into the path unencoded; for example "popular" with page 2 gives
     * MAIN_URL + "movie/popular?api_key=…&page=2".
     */
    public static void getMovies(String category, final int page, final ICallback callback){
        String url = MAIN_URL+"movie/"+category+"?api_key="+API_KEY+"&page="+page;
        AndroidNetworking.get(url).setTag("test").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        callback.onResult(s);
                    }
                    @Override
                    public void onError(ANError anError) {
                        // The callback runs before the log call, with "" in place of a body.
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });
    }

    public static void getTvShows(String category, final int page, final ICallback callback){
        String url = MAIN_URL+"tv/"+category+"?api_key="+ API_KEY+"&page="+page;
        // The key is replaced by "***" before logging, so the real key does not appear in the log.
        Log.e("APICall", "getMovieList: url "+url.replace(API_KEY, "***"));
        AndroidNetworking.get(url).setTag("test").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        // The whole response body is logged at error level on every success.
                        Log.e("APICall", "onResponse: "+s);
                        callback.onResult(s);
                    }
                    @Override
                    public void onError(ANError anError) {
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });
    }

    /**
     * movie_id is concatenated as text, so a null id puts the word "null" into the path.
     */
    public static void getMovieDetails( Long movie_id, final ICallback callback){
        // append_to_response=videos,similar makes TMDB include the videos list and the similar
        // movies in the same details response.
        String url = MAIN_URL+"movie/"+movie_id+"?api_key="+API_KEY+"&append_to_response=videos,similar";
        Log.e("APICall", "getMovieList: url "+url.replace(API_KEY, "***"));
        AndroidNetworking.get(url).setTag("test").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("APICall", "onResponse: "+s);
                        callback.onResult(s);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });
    }
    public static void getTvDetails(Long tv_id, final ICallback callback){
        // Only videos are appended here, unlike getMovieDetails, which also asks for similar
        // titles.
        String url = MAIN_URL+"tv/"+tv_id+"?api_key="+API_KEY+"&append_to_response=videos";
        Log.e("APICall", "gettvList: url "+url.replace(API_KEY, "***"));
        AndroidNetworking.get(url).setTag("test").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("APICall", "onResponse: "+s);
                        callback.onResult(s);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });
    }


    /**
     * Takes no parameters: it fetches SERVER_URL exactly as configured.
     */
    public static void getAppData(final ICallback callback){
        String url = SERVER_URL;
        AndroidNetworking.get(url).setTag("test").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("APICall", "onResponse: "+s);
                        callback.onResult(s);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });

    }

    /**
     * Only the query is URL-encoded ("star wars" becomes "star+wars"); type goes into the path as
     * given, and only page 1 is ever requested.
     */
    public static void searchMedia(String type, String query, final ICallback callback){
        // cancel any pending search request
        AndroidNetworking.cancel("search");
        String url;
        try {
            url = MAIN_URL+"search/"+type+"?api_key="+API_KEY+"&query="+URLEncoder.encode(query, "UTF-8")+"&page=1";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e); // every Java platform has UTF-8
        }
        Log.e("APICall", "search: "+url.replace(API_KEY, "***") );
        // The tag must match the cancel call above, or a new search would not drop the one still
        // pending.
        AndroidNetworking.get(url).setTag("search").setPriority(Priority.HIGH).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("APICall", "onResponse: "+s);
                        callback.onResult(s);
                    }

                    @Override
                    public void onError(ANError anError) {
                        callback.onResult("");
                        Log.e("APICall", "onError: ",anError);
                    }
                });
    }

    /**
     * Receives the raw response body, or "" on error.
     */
    public interface ICallback{
        void onResult(String responce);
    }
}
