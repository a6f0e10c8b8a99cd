package com.telmezo.android.renvolix.section.singnew.preview

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/** Data sources of the preview's player. */
object PlaybackModeUtils {
    /** Reads local files and http(s) urls, the sources the preview plays. */
    @JvmStatic
    fun getNumberStoreDataSourceFactory(context: Context): DataSource.Factory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, "Renvolix"))
}
