package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.common.log.DebugLog
import okhttp3.Interceptor
import okhttp3.Response

/** The socket's network interceptor: logs each handshake's status and how long it took. */
class SocketNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        DebugLog.logDebug("${WebSocketClient.TAG} handshake ${response.code} in ${System.currentTimeMillis() - start} ms")
        return response
    }
}
