/*
 * Turns a local image path into an upload request for a video cover, sending it as a jpg-typed
 * image part named "file" with type 3, and returns the Retrofit response stream for flatMap.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.FileUtils2
import io.reactivex.ObservableSource
import retrofit2.Response

internal object CoverUploadFunction : (String) -> ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {
    override operator fun invoke(it: String) = HttpManager.uploadApi.uploadFileWithDefaults(
        params = FileUtils2.createFileTypeParams("jpg"),
        files = arrayOf(FileUtils2.createImagePart("file", it)),
        type = 3,
        contentType = "video_cover"
    )
}
