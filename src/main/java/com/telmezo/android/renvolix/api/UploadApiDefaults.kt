/*
 * Calls uploadFileWithDefaults on the given api, so callers pass the api explicitly. uploadType
 * and uploadKey default to null.
 */
package com.telmezo.android.renvolix.api

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse

/** UploadApi.uploadFileWithDefaults with the api as an argument. */
object UploadApiDefaults {
    fun uploadFileWithDefaults(
        api: UploadApi,
        params: Map<String, @JvmSuppressWildcards RequestBody>,
        parts: Array<MultipartBody.Part>,
        uploadType: Int? = null,
        uploadKey: String? = null
    ): Observable<Response<HttpResponse<UploadFileResponse>>> =
        api.uploadFileWithDefaults(params, parts, uploadType = uploadType, from = uploadKey)
}
