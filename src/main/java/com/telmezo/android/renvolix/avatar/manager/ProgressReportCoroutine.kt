/*
 * Delivers a progress percent to the callback on the main thread.
 */
package com.telmezo.android.renvolix.avatar.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun progressReportCoroutine(progressCallback: (Int) -> Unit, percent: Int) {
    withContext(Dispatchers.Main) {
        progressCallback(percent)
    }
}
