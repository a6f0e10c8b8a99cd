/*
 * Declares Retrofit multipart upload endpoints for song journal files, raw recordings, sample
 * files, general files, audio checks and zip archives, each returned as an RxJava Observable of
 * the Retrofit Response. Fixed-path endpoints resolve against the client's base URL. The @Url
 * endpoints take a full address, with defaults for the general, audio-check and zip uploads.
 * Default methods build on uploadFile: one adds error logging and retries, and the others map many
 * alternative argument names onto its qaz and source query values.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.data.bean.UploadZipResponse
import com.telmezo.android.renvolix.section.debug.DebugTool
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A Rxjava2 interface with retrofit2
 */
interface UploadApi {

    /**
     * action and song_id go in the query, each params entry becomes a named part, and each file
     * vararg becomes a file part.
     */
    @Multipart
    @POST("/x/song/journal_upload")
    fun xUploadLogFile(@Query("action") action: Int,
                       @Query("song_id") id: String,
                       @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                       @Part vararg file: MultipartBody.Part)
            : Observable<Response<HttpResponse<UploadFileResponse>>>

    /**
     * The full address is given per call, and a null record_id or mv_id is left out of the query
     * by Retrofit.
     */
    @Multipart
    @POST
    fun xUploadRawFile(@Url url: String,
                       @Query("song_id") songID: Long,
                       @Query("record_id") recordID: String?,
                       @Query("score") score: Float,
                       @Query("mv_id") mvId: Long?,
                       @Query("file_size") fileSize: Long,
                       @Part vararg file: MultipartBody.Part)
            : Observable<Response<HttpResponse<UploadFileResponse>>>

    /**
     * The sample's ids, video URL and score go in the query, while the extra fields and file data
     * go in the multipart body.
     */
    @Multipart
    @POST("/api/common/sample_file")
    fun uploadSampleFile(@Query("mv_id") mvId: Long,
                        @Query("video_url") videoUrl: String,
                        @Query("song_id") songId: Long,
                        @Query("score") score: Int,
                        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                        @Part vararg file: MultipartBody.Part)
            : Observable<Response<HttpResponse<UploadFileResponse>>>

    /**
     * A null mediaType or source leaves the qaz or source key out of the query. For example,
     * uploadFileWithDefaults with type 2 and dir "img" sends qaz=2 and source=img, because the
     * category chain is null. Passing scene "x" as well sends source=x instead.
     */
    @Multipart
    @POST
    fun uploadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                   @Part file: Array<MultipartBody.Part>,
                   @Url url: String = "https://api.app.example/f/common/upload",
                   @Query("qaz") mediaType: Int? = null,
                   @Query("source") source: String? = null)
            : Observable<Response<HttpResponse<UploadFileResponse>>>

    /**
     * One file with its params (the file type), tried up to retryCount more times on failure; each
     * failure is logged under logTag.
     */
    fun uploadFile(params: Map<String, @JvmSuppressWildcards RequestBody>, file: MultipartBody.Part, retryCount: Int, logTag: String)
            : Observable<Response<HttpResponse<UploadFileResponse>>> =
        uploadFile(params, arrayOf(file))
            .doOnError { com.telmezo.android.renvolix.common.log.AppLog.logValueEvent("upload", logTag, it.message ?: "") }
            .retry(retryCount.toLong())

    /**
     * uploadFile with the names callers give its parts: files (or part) are the file parts, type
     * (or uploadType) the media type, category (or scene, prefix, contentType, tag, from) the
     * source; dir names the folder and goes with the source when no source is given.
     */
    fun uploadFileWithDefaults(
        params: Map<String, @JvmSuppressWildcards RequestBody> = emptyMap(),
        files: Array<MultipartBody.Part> = emptyArray(),
        type: Int? = null,
        category: String? = null,
        part: Array<MultipartBody.Part>? = null,
        dir: String? = null,
        uploadType: Int? = type,
        scene: String? = category,
        prefix: String? = scene,
        contentType: String? = prefix,
        tag: String? = contentType,
        from: String? = tag,
        parts: Array<MultipartBody.Part>? = part
    ): Observable<Response<HttpResponse<UploadFileResponse>>> =
        uploadFile(params, parts ?: files, mediaType = uploadType, source = from ?: dir)

    /** The same with a single file part. */
    fun uploadFileWithDefaults(
        params: Map<String, @JvmSuppressWildcards RequestBody>,
        file: MultipartBody.Part,
        type: Int? = null,
        category: String? = null,
        uploadType: Int? = type,
        scene: String? = category,
        prefix: String? = scene,
        contentType: String? = prefix,
        tag: String? = contentType,
        from: String? = tag
    ): Observable<Response<HttpResponse<UploadFileResponse>>> =
        uploadFile(params, arrayOf(file), mediaType = uploadType, source = from)

    /**
     * The default address is computed each time it is used, choosing the online or the test host
     * from DebugTool's flag.
     */
    @Multipart
    @POST
    fun uploadAudioCheck(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
                         @Part file: Array<MultipartBody.Part>,
                         @Url url: String = DebugTool.Flags.isOnlineEnv().let {
                             if (it) "https://api.app.example" else "http://test-api.app.example"
                         } + "/f/common/audio_check")
            : Observable<Response<HttpResponse<UploadFileResponse>>>

    /**
     * Same multipart pattern with no params or query values, and the reply decodes as
     * UploadZipResponse.
     */
    @Multipart
    @POST
    fun uploadZipFile(@Part file: Array<MultipartBody.Part>,
                   @Url url: String = "https://api.app.example/f/common/zip_upload")
            : Observable<Response<HttpResponse<UploadZipResponse>>>

}
