/*
 * Logs the state of each download update at debug level, giving the same output as
 * DownloadProgressLogger.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import logging.Logger2

object DownloadProgressTracker : (DownloadInfo) -> Unit {
  override fun invoke(d: DownloadInfo) {
    Logger2.debug("-----> download ai chorus ${d.state}")
  }
}
