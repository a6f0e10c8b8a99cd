/*
 * Turns a local image file path into an upload request. It builds file-type parameters and a
 * multipart part named file, then sends them through the upload API with fixed upload settings.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.api.UploadApiDefaults
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.StorageUtils
import io.reactivex.ObservableSource
import retrofit2.Response

internal object UploadImage : (String) -> ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {
    override fun invoke(filePath: String): ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {
        // The type is declared as jpg whatever the extension of the file at filePath.
        val params = StorageUtils.createFileTypeParams("jpg")
        val part = StorageUtils.createImagePart("file", filePath)
        // The result is an RxJava ObservableSource of the Retrofit response, so this function fits
        // as a flatMap mapper over file paths. uploadType 3 and uploadKey browser are passed as
        // fixed values.
        return UploadApiDefaults.uploadFileWithDefaults(
            api = HttpManager.instance.getUploadApi(),
            params = params,
            parts = arrayOf(part),
            uploadType = 3,
            uploadKey = "browser"
        )
    }
}
