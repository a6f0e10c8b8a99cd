/*
 * On a failed publish, shows an error toast, reports the failure to UploadManager under
 * publish_fail, and logs the message as an Umeng event value.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object PublishFailureHandler : (Throwable)->Unit {
    override fun invoke(e: Throwable) : kotlin.Unit {
        App.instance.toastErrorDefault(e)
        UploadManager.reportUploadFailure(e.message.toString(), "publish_fail")
        UmengLogger.logUmengEventValue("sing", "publish_fail", e.message.toString())
    }
}
