package com.telmezo.android.renvolix.common.network

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the current cookie to each request that carries none (the socket handshake); the socket client updates it. */
class CookieInterceptor(@Volatile var cookie: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val value = cookie
        if (value.isNullOrEmpty() || request.header("Cookie") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Cookie", value).build())
    }
}
