package com.telmezo.android.renvolix.app

/** The server environments that BuildConfig.ENV_TAG names. */
object Environment {
    const val DEV = "dev"
}
