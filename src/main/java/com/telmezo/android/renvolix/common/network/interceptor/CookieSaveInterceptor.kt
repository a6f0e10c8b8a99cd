/*
 * Adds the stored cookie string to requests that carry no Cookie header. It then collects the
 * response's Set-Cookie values and passes them to KaraCookieManager for that URL. Parsing runs as
 * a synchronous RxJava stream with no scheduler, so the cookie map is complete before intercept
 * returns the response. URLs containing /api/common/unique_device_id never store cookies, and
 * poke_session_id is kept only from login and logout URLs.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import android.text.TextUtils
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.CookieUtils
import com.telmezo.android.renvolix.common.network.KaraCookieManager
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Cookie保存拦截器（直接存储Cookie）
 */
class CookieSaveInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestCookieHeaders = request.headers("Cookie")
        var response: Response

        val cookieString = KaraCookieManager.cookie
        // A Cookie header the caller already set is left as it is.
        if (requestCookieHeaders.isEmpty() && !TextUtils.isEmpty(cookieString)) {
            response = chain.proceed(
                request.newBuilder()
                    .header("Cookie", cookieString)
                    .build()
            )
        } else {
            response = chain.proceed(request)
        }

        val url = request.url.toUrl().toString()
        val headers = response.headers("set-cookie")
        
        if(!url.contains("/api/common/unique_device_id") && headers.isNotEmpty()){
            val cookieNames: MutableMap<String, String> = HashMap()

            Observable.fromArray(headers)
                .flatMap { t: List<String> -> Observable.fromIterable(t) }
                .filter { !TextUtils.isEmpty(it) }
                .doFinally {
                    // doFinally runs after the stream ends, once every header has been parsed into
                    // cookieNames.
                    if(cookieNames.isEmpty()){
                        return@doFinally
                    }
                    //登录或登出请求失败时丢弃cookie
                    if(!response.isSuccessful && (url.contains("/api/user/login") || url.contains("/api/user/logout"))){
                    }else{
                        // This branch runs when the response succeeded or the URL is neither login
                        // nor logout, so a failed login or logout stores nothing.
                        AppLog.logValueEvent(
                            "app_buginfo",
                            "AddCookiesInterceptor " + url,
                            cookieNames.toString()
                        )
                        KaraCookieManager.applyCookies(url, cookieNames)
                    }
                }
                .onErrorResumeNext(Observable.just(""))
                .subscribe {
                    cookieNames.putAll(CookieUtils.parseCookies(it))
                    // The removal runs after each putAll, so the name is stripped even when
                    // several headers set it.
                    if(!url.contains("/api/user/login") && !url.contains("/api/user/logout")){
                        //只有登录/登出接口写入poke_session_id
                        cookieNames.remove("poke_session_id")
                    }
                }

        }

        return response
    }
}
