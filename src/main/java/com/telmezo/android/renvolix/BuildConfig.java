package com.telmezo.android.renvolix;

/** The build's flags: a release build for the production environment. */
public final class BuildConfig {
    public static final boolean IS_DEBUG = false;
    public static final String ENV_TAG = "prod";

    private BuildConfig() {
    }
}
