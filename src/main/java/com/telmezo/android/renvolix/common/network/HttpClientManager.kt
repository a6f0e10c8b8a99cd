/*
 * Builds and holds three OkHttp clients, for API calls, downloads and uploads, created once per
 * process through getOrCreate. The init block reads each timeout in seconds from default
 * preferences, falling back to ClientConfigManager thresholds. It then configures one builder with
 * the interceptor chain and derives the download and upload clients from it, before adding the URL
 * network interceptor for the API client only. Request limits read from preferences are applied to
 * the API client's dispatcher last.
 */
package com.telmezo.android.renvolix.common.network

import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.interceptor.ActivityUtils
import com.telmezo.android.renvolix.common.network.interceptor.ApiMappingInterceptor
import com.telmezo.android.renvolix.common.network.interceptor.CookieSaveInterceptor
import com.telmezo.android.renvolix.common.network.interceptor.EncryptionInterceptor
import com.telmezo.android.renvolix.common.network.interceptor.HeaderInterceptor
import com.telmezo.android.renvolix.common.network.interceptor.RetryInterceptor
import com.telmezo.android.renvolix.common.network.interceptor.UrlInterceptor
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientManager private constructor(context: Context) {
    val downloadClient: OkHttpClient
    val uploadClient: OkHttpClient
    val apiClient: OkHttpClient

    companion object {
        /**
         * Filled on the first getOrCreate call; the context passed to any later call is not used.
         */
        private var INSTANCE: HttpClientManager? = null

        /**
         * The unsynchronized read returns an existing instance, and the second check inside the
         * lock stops two threads that both saw null from building two managers.
         */
        fun getOrCreate(context: Context): HttpClientManager {
            return INSTANCE ?: synchronized(HttpClientManager::class.java) {
                INSTANCE ?: HttpClientManager(context).also { INSTANCE = it }
            }
        }

        fun getInstance(context: Context): HttpClientManager = getOrCreate(context)
    }

    /**
     * Returns defaultValue without reading StoragePrefs while App reports it is not available, so
     * construction does not depend on preferences in that state.
     */
    private fun readLongPref(prefKey: String, defaultValue: Long): Long {
        return if (App.isAppAvailable()) {
            StoragePrefs.defaultPrefs.getLong(prefKey, defaultValue)
        } else {
            defaultValue
        }
    }

    init {
        val connectTimeout = readLongPref(
            "okhttp_connect_timeout",
            ClientConfigManager.threshold.okhttpConnectTimeout
        )
        val readTimeout = readLongPref(
            "okhttp_read_timeout",
            ClientConfigManager.threshold.okhttpReadTimeout
        )
        val writeTimeout = readLongPref(
            "okhttp_write_timeout",
            ClientConfigManager.threshold.okhttpWriteTimeout
        )

        val uploadConnectTimeout = readLongPref(
            "upload_connect_timeout",
            ClientConfigManager.threshold.uploadConnectTimeout
        )
        val uploadReadTimeout = readLongPref(
            "upload_read_timeout",
            ClientConfigManager.threshold.uploadReadTimeout
        )
        val uploadWriteTimeout = readLongPref(
            "upload_write_timeout",
            ClientConfigManager.threshold.uploadWriteTimeout
        )

        val downConnectTimeout = readLongPref(
            "download_connect_timeout",
            ClientConfigManager.threshold.downloadConnectTimeout
        )
        val downReadTimeout = readLongPref(
            "download_read_timeout",
            ClientConfigManager.threshold.downloadReadTimeout
        )

        // Interceptors run in the order added, ApiMappingInterceptor first and, in debug builds,
        // the logging interceptor after EncryptionInterceptor. The pool keeps up to 8 idle
        // connections for up to 5 minutes each, and this pool and the builder's dispatcher are
        // shared by every client built from it.
        val builder = OkHttpClient.Builder()
            .connectionPool(ConnectionPool(8, 5, TimeUnit.MINUTES))
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .addInterceptor(ApiMappingInterceptor())
            .addInterceptor(RetryInterceptor())
            .addInterceptor(ActivityUtils())
            .addInterceptor(CookieSaveInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(EncryptionInterceptor())
            .eventListenerFactory(ApiTraceEventListener.factory)
            .retryOnConnectionFailure(true)
        // TimedDns is installed only when the threshold enables it; otherwise OkHttp's default
        // system DNS is used.
        if (ClientConfigManager.threshold.okhttpCustomDns) {
            builder.dns(TimedDns())
        }
        if (App.isDebug) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(logging)
            builder.addNetworkInterceptor(StethoInterceptor())
            builder.trustAll()
        }
        // Built before UrlInterceptor is added, so downloads skip it. Connect and read timeouts
        // are floored at 30 s, so a stored 10 becomes 30 while 60 stays 60. The write timeout
        // stays the shared one.
        downloadClient = builder.build().newBuilder()
            .connectTimeout(Math.max(downConnectTimeout, 30), TimeUnit.SECONDS)
            .readTimeout(Math.max(downReadTimeout, 30), TimeUnit.SECONDS)
            .build()
        // Also built before UrlInterceptor is added; all three timeouts come from the upload
        // values with no floor.
        uploadClient = builder.build().newBuilder()
            .connectTimeout(uploadConnectTimeout, TimeUnit.SECONDS)
            .readTimeout(uploadReadTimeout, TimeUnit.SECONDS)
            .writeTimeout(uploadWriteTimeout, TimeUnit.SECONDS)
            .build()
        // Mutates the shared builder, which is why this must come after the download and upload
        // clients are built.
        apiClient = builder
            .addNetworkInterceptor(UrlInterceptor())
            .build()
        val apiMaxRequestsPerHost = if (App.isAppAvailable()) {
            StoragePrefs.defaultPrefs.getInt(
                "okhttp_max_requests_per_host",
                ClientConfigManager.threshold.okhttpApiMaxRequestsPerHost
            )
        } else {
            ClientConfigManager.threshold.okhttpApiMaxRequestsPerHost
        }
        val apiMaxRequests = if (App.isAppAvailable()) {
            StoragePrefs.defaultPrefs.getInt(
                "okhttp_max_requests",
                ClientConfigManager.threshold.okhttpApiMaxRequests
            )
        } else {
            ClientConfigManager.threshold.okhttpApiMaxRequests
        }
        // A value of 1 or less leaves the dispatcher's default. Because the dispatcher is shared,
        // a new limit also covers downloads and uploads.
        if (apiMaxRequestsPerHost > 1) {
            apiClient.dispatcher.maxRequestsPerHost = apiMaxRequestsPerHost
        }
        if (apiMaxRequests > 1) {
            apiClient.dispatcher.maxRequests = apiMaxRequests
        }
    }
}
