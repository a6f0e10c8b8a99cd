package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.createFileTypeParams
import com.telmezo.android.renvolix.utils.createImagePart
import com.telmezo.android.renvolix.utils.unwrapData
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The upload step of the room cover chain: uploads the mapped file as a picture (media type 3;
 * a GIF as picked, type 5, as the background upload does) for the lounge cover and gives the
 * server's file info. originalPath is the picked file, which decides the GIF case.
 */
class UploadPathHandler(private val originalPath: String) : Function<String, Observable<UploadFileResponse>> {
    override fun apply(path: String): Observable<UploadFileResponse> {
        val isGif = originalPath.endsWith(".gif")
        return HttpManager.instance.getUploadApi().uploadFileWithDefaults(
            params = createFileTypeParams(if (isGif) "gif" else "jpg"),
            file = createImagePart("file", path),
            type = if (isGif) 5 else 3,
            category = "lounge_cover"
        ).unwrapData()
    }
}
