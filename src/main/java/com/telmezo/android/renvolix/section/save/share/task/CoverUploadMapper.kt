/*
 * Turns a local cover file path into one upload request, and is used inside flatMap in
 * PublishTask.uploadCover() after any webp file has been converted. The isGif flag is fixed at
 * construction and selects both the declared file type and the upload type code.
 */
package com.telmezo.android.renvolix.section.save.share.task

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.StorageUtils
import io.reactivex.ObservableSource
import retrofit2.Response

internal class CoverUploadMapper(
        val isGif: Boolean) :
        (String) -> ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {

    override fun invoke(it: String): ObservableSource<out Response<HttpResponse<UploadFileResponse>> > {
        // Gif covers are sent as gif with uploadType 5. Every other cover is sent as jpg with
        // uploadType 3, whatever the path's extension.
        return if (isGif) {
            HttpManager.uploadApi.uploadFileWithDefaults(
                    params = StorageUtils.createFileTypeParams("gif"),
                    parts = arrayOf(StorageUtils.createImagePart("file", it)),
                    uploadType = 5
            )
        } else {
            HttpManager.uploadApi.uploadFileWithDefaults(
                    params = StorageUtils.createFileTypeParams("jpg"),
                    parts = arrayOf(StorageUtils.createImagePart("file", it)),
                    uploadType = 3
            )
        }
    }
}
