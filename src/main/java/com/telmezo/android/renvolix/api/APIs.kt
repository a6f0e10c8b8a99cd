package com.telmezo.android.renvolix.api

/**
 * Route names of the HttpApi calls that name their path through a constant. The server's routes
 * are not in these files, so each constant holds its own name as a relative path.
 */
object APIs {
    const val URL_BEAUTIFY2 = "url_beautify2"
    const val URL_GOOGLE = "url_google"
    const val URL_MUSIC = "url_music"
}
