/*
 * Upload listener that ignores the subscription, result and failure callbacks. It only forwards
 * progress as upload_progress events on the event bus, tagged with the current song's visible
 * type.
 */
package com.telmezo.android.renvolix.common.upload

import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.api.UploadProgressListener
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import io.reactivex.disposables.Disposable
import retrofit2.Response

/**
 * progress observer, do nothing to data, only for upload
 */
class SimpleProgressObserver : UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>() {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onValue(value: Response<HttpResponse<UploadFileResponse>>) {
    }

    override fun onFailure(e: Throwable) {
    }

    override fun onProgress(progress: Int) {
        // Values of 100 or more are posted as 99, so 100 becomes 99 and 57 stays 57, and this
        // observer never posts 100 itself.
        val coercedProgress = when {
            progress >= 100 -> 99
            else -> progress
        }
        EventBusHelper.instance.post(UploadServiceMsgEvent(
                "upload_progress",
                coercedProgress, UploadManager.currentSong?.visibleType))
    }
}
