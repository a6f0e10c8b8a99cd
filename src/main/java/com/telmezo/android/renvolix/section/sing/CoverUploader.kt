/*
 * Turns a local image path into an upload request through HttpManager.uploadApi. The upload type
 * and file-type parameter come from the isGif flag fixed at construction, and the path is always
 * sent as a single image part named "file".
 */
package com.telmezo.android.renvolix.section.sing

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.FileUtils2
import io.reactivex.ObservableSource
import retrofit2.Response

internal class CoverUploader(
        private val isGif: Boolean
) : io.reactivex.functions.Function<String, ObservableSource<Response<HttpResponse<UploadFileResponse>>>> {

    override fun apply(it: String): ObservableSource<Response<HttpResponse<UploadFileResponse>>> {
        // GIFs go up as type 5 tagged "gif". Every other path goes up as type 3 tagged "jpg",
        // whatever the file's actual format.
        return if (isGif)
            HttpManager.uploadApi.uploadFileWithDefaults(
                    type = 5,
                    params = FileUtils2.createFileTypeParams("gif"),
                    files = arrayOf(FileUtils2.createImagePart("file", it))
            )
        else
            HttpManager.uploadApi.uploadFileWithDefaults(
                    type = 3,
                    params = FileUtils2.createFileTypeParams("jpg"),
                    files = arrayOf(FileUtils2.createImagePart("file", it))
            )
    }
}
