package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.common.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's common request params (AppConfig.buildParams: app id, version, device) to each
 * request's query, leaving any the URL already carries as they are. Used by the log and download
 * APIs, whose clients add no params of their own.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val builder = url.newBuilder()
        for ((key, value) in AppConfig.buildParams(false)) {
            if (url.queryParameter(key) == null) builder.addQueryParameter(key, value)
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }
}
