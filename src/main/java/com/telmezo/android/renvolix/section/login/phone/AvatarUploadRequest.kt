/*
 * Builds the avatar upload request for a local image path. It sets the file type to "jpg", wraps
 * the file as an image part named "file" and returns the upload observable, so uploadPicture can
 * pass the object straight to flatMap.
 */
package com.telmezo.android.renvolix.section.login.phone

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.utils.FileUtils2
import io.reactivex.ObservableSource
import retrofit2.Response

internal object AvatarUploadRequest : (String) -> ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {
    override fun invoke(it: String): ObservableSource<out Response<HttpResponse<UploadFileResponse>>> {
        val params = FileUtils2.createFileTypeParams("jpg")
        val fileParts = FileUtils2.createImagePart("file", it)
        return HttpManager.uploadApi.uploadFileWithDefaults(params, arrayOf(fileParts), type = 3, tag = "phone_edit")
    }
}
