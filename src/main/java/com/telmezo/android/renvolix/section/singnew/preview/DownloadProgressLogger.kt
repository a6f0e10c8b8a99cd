/*
 * Writes the state of each download update to the debug log, as a (DownloadInfo) -> Unit callback.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import logging.Logger2

object DownloadProgressLogger : (DownloadInfo) -> Unit {
  override fun invoke(d: DownloadInfo) {
    Logger2.debug("-----> download ai chorus ${d.state}")
  }
}
