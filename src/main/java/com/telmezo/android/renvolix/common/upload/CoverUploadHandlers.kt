package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.createFileTypeParams
import com.telmezo.android.renvolix.utils.createImagePart
import com.telmezo.android.renvolix.utils.ToastUtils
import io.reactivex.Observable
import retrofit2.Response

/**
 * The cover upload request of UploadManager.uploadCover: a gif cover (isGif) goes up as "gif"
 * with type 5, any other as "jpg" with type 3 (logTag names the upload in its callers' logs).
 */
internal class CoverUploadRequest(private val isGif: Boolean, private val logTag: String?) {
    fun invoke(path: String): Observable<Response<HttpResponse<UploadFileResponse>>> {
        return if (isGif) {
            HttpManager.uploadApi.uploadFileWithDefaults(createFileTypeParams("gif"), arrayOf(createImagePart("file", path)), 5)
        } else {
            HttpManager.uploadApi.uploadFileWithDefaults(createFileTypeParams("jpg"), arrayOf(createImagePart("file", path)), 3)
        }
    }
}

/**
 * The uploaded cover replaces the current song's cover (type 1 for a gif, 0 otherwise), keeping
 * its source or "video_default"; then the callback continues the flow. A reply without a url
 * stops the flow with a toast.
 */
internal class CoverUploadSuccessHandler(
    private val isGif: Boolean,
    private val logTag: String?,
    private val path: String,
    private val callback: (() -> Unit)?
) {
    fun invoke(response: UploadFileResponse) {
        val url = response.url
        if (url != null) {
            UploadManager.currentSong?.cover = ImageInfo(type = if (isGif) 1 else 0, urls = listOf(url), uri = response.uri).apply {
                localSource = UploadManager.currentSong?.cover?.fromSource ?: "video_default"
            }
            AppLog.logEventValue("upload", "upload_cover_success${logTag.orEmpty()}", "path=$path")
            callback?.invoke()
        } else {
            ToastUtils.show(App.appContext, "cover upload fail")
            AppLog.logEventValue("upload", "upload_cover_fail${logTag.orEmpty()}", "file.url is null")
        }
    }
}

/** A failed cover upload (after the retries) is toasted and logged; the flow stops there. */
internal class CoverUploadFailureHandler(private val logTag: String?) {
    fun invoke(e: Throwable) {
        ToastUtils.show(App.appContext, "cover upload fail")
        AppLog.logEventValue("upload", "upload_cover_fail${logTag.orEmpty()}", e.message ?: "")
    }
}
