/*
 * Passes download results to the caller's (state, path) lambda, always posting through
 * lifecycleScope. A failed task reports -1. A finished response checks the folder named hashName
 * with webViewFileCanUse, which posts 1 with the page path itself.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.LifecycleCoroutineScope
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.common.storage.StoragePaths
import java.io.File
import kotlinx.coroutines.launch

class DownloadCallback(
    private val hashName: String, private val htmlName: String?,
        private val lifecycleScope: LifecycleCoroutineScope,
    private val callback: (state: Int, path: String?) -> Unit
) : SimpleDownloadCallback() {


    override fun onTaskError(task: DownloadTask, e: Exception) {
        lifecycleScope.launch {
            callback(-1, null)
        }
    }

    override fun onResponse(response: DownloadResponse) {
        val path = StoragePaths.getWebviewNamePath() + File.separator + hashName
        // The -2 report happens only when the check returned false, because a true result has
        // already posted state 1.
        if (!webViewFileCanUse(path, htmlName, lifecycleScope, callback)) {
            lifecycleScope.launch {
                callback.invoke(-2, null)
            }
        }
    }
}
