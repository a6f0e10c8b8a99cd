/*
 * Signs outgoing OkHttp requests by adding query parameters through addSignedQuery. Requests to
 * the log-upload path or to either of the two CDN hosts go through unchanged. A bare root path
 * fails with an IOException before any network call. In debug builds, the signed URL's own query
 * parameters are checked again with verifyQSign once the response arrives. A mismatch is only
 * logged, so the response is returned either way.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.api.addSignedQuery
import com.telmezo.android.renvolix.api.verifyQSign
import com.telmezo.android.renvolix.app.App
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val url = origin.url

        if (origin.url.encodedPath == "/") {
            throw IOException("$url is Error!")
        }

        if ((origin.url.encodedPath != "/logserver/log/") && !origin.url.host.contains("cdn.renvolix.com") && !origin.url.host.contains("cdn.dokidokilive.com")) {
            val urlBuilder = url.newBuilder().addSignedQuery(true)
            val newReq = (origin.newBuilder().url(urlBuilder.build())).build()

            val response = chain.proceed(newReq)
            // The check runs after proceed, so it never changes the request sent. orEmpty passes a
            // missing parameter as an empty string.
            if (App.isDebug()) {
                // 后端签名校验
                val ts = newReq.url.queryParameter("client_timestamp").orEmpty()
                val udid = newReq.url.queryParameter("unique_device_id").orEmpty()
                val requestId = newReq.url.queryParameter("request_id").orEmpty()
                val qSign = newReq.url.queryParameter("q_sign").orEmpty()
                if (!verifyQSign(ts, udid, requestId, qSign)) {
                    Logger2.tag("UrlInterceptor").d("Error q_sign ${newReq.url}")
                    Logger2.tag("UrlInterceptor").d("ts:$ts\nudid:$udid\nrequest_id:$requestId\nq_sign:$qSign")
                }
            }

            return response
        }
        return chain.proceed(origin)
    }
}
