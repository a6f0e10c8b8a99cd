/*
 * Progress callback that logs each progress value along with the refer string given at
 * construction.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

internal class DownloadProgressLogger(private val refer: String): Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        DebugLog.log(Logger2.tag("avatar_tag"), "download:$progress $refer")
    }
}
