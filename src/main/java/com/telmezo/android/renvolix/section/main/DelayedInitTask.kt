/*
 * Waits 1,201,000 ms, which is just over 20 minutes, and then calls deleteExpiredCache.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.section.webview.deleteExpiredCache
import kotlinx.coroutines.delay

internal class DelayedInitTask {
    suspend fun run() {
        delay(1_201_000)
        deleteExpiredCache()
    }
}
