/*
 * Declares Retrofit endpoints that post app logs, test-log events, monitor reports and matrix data
 * or files. Each one returns an RxJava Observable of the raw Retrofit Response, which wraps the
 * server's HttpResponse envelope, so callers can inspect the HTTP status as well as the body.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LogReportData
import com.telmezo.android.renvolix.data.bean.MonitorReportData
import com.telmezo.android.renvolix.data.bean.TestLogEvent
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A Rxjava2 interface with retrofit2
 */
interface LogApi {

    @POST("/service/app_log/report/")
    fun reportLog(@Body data: LogReportData): Observable<Response<HttpResponse<Any>>>

    /**
     * This endpoint has no fixed path, so the full target comes from url, and the headers send the
     * body as JSON with no content encoding.
     */
    @Headers("Content-Type: application/json", "Content-Encoding: identity")
    @POST
    fun reportTestLog(@Url url: String, @Body data: TestLogEvent): Observable<Response<HttpResponse<Any>>>

    @POST("/service/monitor/report/")
    fun reportMonitor(@Body data: MonitorReportData): Observable<Response<HttpResponse<Any>>>

    // Matrix
    @Headers(value = ["Content-Type: application/json", "Accept: application/json"])
    @POST("/upload/json")
    fun reportMatrixData(@Body data: RequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * Multipart upload where build_id goes in the query string and the vararg parts become the
     * form parts.
     */
    @Multipart
    @POST("/upload/file")
    fun reportMatrixFile(@Query("build_id") buildId: String, vararg @Part file: MultipartBody.Part?): Observable<Response<HttpResponse<Any>>>

}
