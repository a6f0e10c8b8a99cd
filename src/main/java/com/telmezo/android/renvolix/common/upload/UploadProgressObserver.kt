/*
 * Upload listener that drops the result, subscription and failure callbacks. It posts each
 * progress value as an upload_progress event with the current song's visible type.
 */
package com.telmezo.android.renvolix.common.upload

import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.api.UploadProgressListener
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import io.reactivex.disposables.Disposable
import retrofit2.Response

class UploadProgressObserver : UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>() {
    override fun onValue(value: Response<HttpResponse<UploadFileResponse>>) {
    }

    override fun onNext(t: Response<HttpResponse<UploadFileResponse>>) {
    }

    override fun onProgress(progress: Int) {
        val coercedProgress = when {
            // Progress at or above 100 is capped at 99 and logs an onProgress_99 analytics label
            // on each such callback. For example, 100 posts 99 and logs, while 99 posts 99 without
            // logging.
            progress >= 100 -> {
                AnalyticsTracker.logEventLabel("upload", "onProgress_99")
                99
            }
            else -> progress
        }
        EventBusHelper.instance.post(UploadServiceMsgEvent(
                "upload_progress",
                coercedProgress, UploadManager.currentSong?.visibleType))
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onFailure(e: Throwable) {
    }
}
