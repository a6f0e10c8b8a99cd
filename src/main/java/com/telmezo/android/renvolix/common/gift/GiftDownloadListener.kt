/*
 * Records the outcome of each gift download in the analytics logs. When a download finishes, it
 * writes a debug log in debug builds. If the final path contains gifts_composite, it also logs an
 * effect download_success event with that path. When a download fails, it logs the throwable and
 * an event under the manager's tag with the source and destination. If the target directory
 * contains gifts_composite, it adds a separate effect download_error event.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import java.io.File
import logging.Logger2

class GiftDownloadListener internal constructor(
    private val from: String,
    private val dir: String,
    private val name: String,
    private val manager: GiftManager
) : DownloadStateAdapter() {
    override fun onFinish(downloadInfo: DownloadInfo) {
        if (App.isDebug()) {
            DebugLog.debug(
                Logger2.tag("new_downloader"),
                "gift Completed! ${downloadInfo.url} in ${Thread.currentThread().name}"
            )
        }
        if (downloadInfo.finalFilePath.contains("gifts_composite")) {
            val params = HashMap<String, String>()
            params["file_path"] = downloadInfo.finalFilePath.toString()
            AppLog.logUserAction("effect", "download_success", params)
        }
    }

    override fun onError(throwable: Throwable) {
        Logger2.tag("new_downloader").error(throwable, "download error")

        val params = HashMap<String, String>()
        params["from"] = from
        // Builds the destination from dir and name with the platform separator, so dir "gifts" and
        // name "a.zip" give "gifts/a.zip".
        params["to"] = "$dir${File.separator}$name"
        AppLog.logUserAction(manager.tag, "download_error", params)
        if (dir.contains("gifts_composite")) {
            val params = HashMap<String, String>()
            params["dir"] = dir.toString()
            params["name"] = name.toString()
            AppLog.logUserAction("effect", "download_error", params)
        }
    }
}
