/*
 * Handles a failed mp4 upload by showing the default error toast on App.instance, then recording
 * the error message as "upload_mp4_fail" through UploadManager and UmengLogger.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object UploadMp4FailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        App.instance.toastErrorDefault(e)
        UploadManager.logUploadFailure(e.message.toString(), "upload_mp4_fail")
        UmengLogger.instance.logUmengExtra("sing", "upload_mp4_fail",
                hashMapOf("error" to e.message.toString()))
    }
}
