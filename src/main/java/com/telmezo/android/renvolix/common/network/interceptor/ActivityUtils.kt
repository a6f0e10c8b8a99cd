package com.telmezo.android.renvolix.common.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor HttpClientManager adds between the retry and the cookie interceptors. Nothing in
 * the files says what it adds to a request, so it hands each request on as it is.
 */
class ActivityUtils : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
