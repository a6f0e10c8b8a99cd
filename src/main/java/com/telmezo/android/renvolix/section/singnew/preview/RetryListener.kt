package com.telmezo.android.renvolix.section.singnew.preview

/** Told after the preview's player prepared its source again following a load error. */
interface RetryListener {
    fun afterRetry(playWhenReady: Boolean)
}
