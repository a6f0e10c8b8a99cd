package com.ixnenex.karagame.business.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The game server's addresses. Its host is the code's own unless the setting `karagame.server` (a Java system property,
 * e.g. http://127.0.0.1:8080/) points elsewhere; the real-time channel is the same host's /ws.
 */
object ApiUrls {
    private const val DEFAULT_BASE_URL = "https://api.karagame.example/"
    private const val SHARE_PAGE = "static/online/game_share.html"

    val baseUrl: String
        get() = System.getProperty("karagame.server")?.let { if (it.endsWith("/")) it else "$it/" } ?: DEFAULT_BASE_URL

    val socketUrl: String
        get() = baseUrl.replaceFirst("http", "ws") + "ws"

    val client: OkHttpClient by lazy { OkHttpClient() }

    private var retrofit: Retrofit? = null

    /** The share page of a finished game. */
    fun buildShareUrl(resultId: String?): String = "$baseUrl$SHARE_PAGE?id=${resultId ?: ""}"

    /** A Retrofit service on the current base URL (built again when the setting has changed). */
    @Synchronized
    fun <T> api(service: Class<T>): T {
        val current = retrofit?.takeIf { it.baseUrl().toString() == baseUrl } ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit = current
        return current.create(service)
    }
}
