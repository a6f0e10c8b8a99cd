/*
 * Adds the config-supplied headers and the poke session id header to each request. The rebuild is
 * skipped when there are no config headers and no session id of either kind.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val requestHeader = ClientConfigManager.xConfig?.requestHeader

        //没有配置请求头且没有session id时直接发出原请求
        if (requestHeader.isNullOrEmpty() && AccountManager.anonymousSessionId.isNullOrEmpty()
            && AccountManager.pokeSessionId.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val builder: Request.Builder = request.newBuilder()
        // addHeader appends, so a name the request already has ends up with two values.
        if (!requestHeader.isNullOrEmpty()) {
            for (key in requestHeader.keys) {
                val value: String? = requestHeader[key]
                if(value != null) {
                    builder.addHeader(key, value)
                }
            }
        }
        val pokeSessionId = AccountManager.pokeSessionId
        // The anonymous session id is only checked above and never sent, and a non-null empty poke
        // id is still added.
        if (pokeSessionId != null) {
            builder.addHeader("x-poke-session-id", pokeSessionId);
        }

        request = builder.build()
        return chain.proceed(request)
    }
}
