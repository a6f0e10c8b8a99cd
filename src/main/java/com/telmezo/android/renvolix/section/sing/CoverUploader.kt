package com.telmezo.android.renvolix.section.sing

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.FileUtils2
import io.reactivex.u_2
import retrofit2.Response

/**
 * Turns a local file path into an upload request for a cover image.
 */
private class CoverUploader(
        private val isGif: Boolean
) : Function1<String, u_2<Response<HttpResponse<UploadFileResponse>>>> {

    override fun invoke(it: String): u_2<Response<HttpResponse<UploadFileResponse>>> {
        // GIF covers use signType 5, the "gif" type and the "score_cover_gif" log mark. Every
        // other file is sent as jpg with signType 3.
        return if (isGif)
            HttpManager.uploadApi.uploadFileWithDefaults(
                    signType = 5,
                    fileParams = FileUtils2.createFileTypeParams("gif"),
                    uploadFiles = arrayOf(FileUtils2.createImagePart("file", it)),
                    markLog = "score_cover_gif"
            )
        else
            HttpManager.uploadApi.uploadFileWithDefaults(
                    signType = 3,
                    fileParams = FileUtils2.createFileTypeParams("jpg"),
                    uploadFiles = arrayOf(FileUtils2.createImagePart("file", it)),
                    markLog = "score_cover_jpg"
            )
    }
}
