@file:JvmName("CleanDiskCacheKt")

package com.telmezo.android.renvolix.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.storage.CacheFileCleaner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the song, guide, lyric, MIDI and recording caches (CacheFileCleaner, the settings page's
 * "clear data") off the main thread, then runs onDone on the main thread while the activity lives.
 */
fun FragmentActivity.cleanDiskCache(onDone: () -> Unit) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            CacheFileCleaner.clearCache()
        }
        onDone()
    }
}
