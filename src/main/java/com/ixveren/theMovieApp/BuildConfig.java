package com.ixveren.theMovieApp;

public final class BuildConfig {
}
