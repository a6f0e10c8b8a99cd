/*
 * Download-finished callback that logs the privId. The success flag is not part of the message.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

internal object DownloadFinishedLogger: Function2<String, Boolean, Unit> {
    override fun invoke(privId: String, success: Boolean) {
        DebugLog.log(Logger2.tag("avatar_tag"), "download privId:$privId finished...")
    }
}
