/*
 * Builds the app's Retrofit services on top of the shared OkHttp clients from HttpClientManager.
 * init(debug) is meant to run first: it picks the base url, starts the cookie manager and the
 * response cache, and only then sets the initialized flag. defaultRetrofit and every service
 * property are lazy, so each one takes the base url that is current on its first access; one read
 * before init keeps the default url for the life of the process. The log, upload and download
 * services reuse the default Retrofit setup but swap in another client, with extra interceptors
 * added. The static functions and extra properties are aliases that return these same lazy
 * instances.
 */
package com.telmezo.android.renvolix.common.network

import cache.CacheManager
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.api.LogApi
import com.telmezo.android.renvolix.api.UploadApi
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.logInfo
import com.telmezo.android.renvolix.common.network.interceptor.CommonInterceptor
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.GsonUtils
import app.converter.GsonConverter
import json.JsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 网络管理器
 */

object HttpManager {

    /** A system property that, when given, names the one server of every host (README); else each host is the code's. */
    const val SERVER_PROPERTY = "renvolix.server"

    /**
     * Worked out once, when the object is first loaded, from DebugTool.isTcServer; if the flag
     * changes later, this url does not follow it.
     */
    val rawSoundUploadUrl: String = run {
        val host = if (DebugTool.isTcServer) {
            "https://api-tc.songapp.example"
        } else {
            "http://test-api-tc.songapp.example"
        }
        "$host/f/common/rawsound_upload"
    }

    /**
     * Retrofit rejects a base url that does not end in "/", and resolveUrl joins paths straight
     * onto this value, so init must keep the trailing slash.
     */
    private var baseUrl = "https://api.songapp.example/"

    /**
     * Volatile, so a thread that reads isInitialized sees a write made by init on another thread.
     */
    @Volatile
    private var initialized = false

    /**
     * The JVM name is changed because the property getter and the isInitialized() function would
     * otherwise both compile to isInitialized().
     */
    @get:JvmName("isInitializedValue")
    val isInitialized: Boolean
        get() = initialized

    fun isInitialized(): Boolean = initialized

    private fun createClient(): OkHttpClient {
        return HttpClientManager.getInstance(App.context).apiClient
    }

    /**
     * CacheManager is set up again on each init call; the maximum size works out to 40 × 1024 ×
     * 1024 = 41,943,040 bytes.
     */
    private fun initCache() {
        CacheManager.init(
            CacheManager.Builder()
                //版本号
                .version(1)
                //缓存目录
                .cacheDir(StoragePaths.okHttpCacheDir)
                //转换器
                .converter(GsonConverter())
                //缓存最大值 40M
                .maxSize(40L * 1024 * 1024)
                //缓存级别
                .level(0)
                //缓存根目录
                .rootDir(App.getCacheRoot())
                //生成CacheManager
                .build()
        )
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(JsonConverterFactory.create(GsonUtils.getInstance()))
            .client(createClient())
            .build()
    }

    /**
     * client.newBuilder() keeps the settings of the source client and adds each interceptor after
     * the ones it already has. Null entries are skipped, so passing only null gives a plain copy
     * of the client. retrofit.newBuilder() keeps the base url and the factories.
     */
    private fun addInterceptors(
        retrofit: Retrofit,
        client: OkHttpClient,
        vararg interceptors: Interceptor?
    ): Retrofit {
        val builder = client.newBuilder()
        for (i in interceptors) {
            if (i != null) builder.addInterceptor(i)
        }
        return retrofit.newBuilder().client(builder.build()).build()
    }

    val defaultRetrofit: Retrofit by lazy { createRetrofit() }

    /**
     * 网络请求以 baseUrl 为根拼接路径；若传入以 `/` 开头的 path，去掉首个 `/` 再与 baseUrl 拼接。
     */
    fun resolveUrl(path: String): String {
        // Reads baseUrl at call time, so it can differ from defaultRetrofit if init ran after that
        // was built. Only the first slash is removed: "/a/b" gives baseUrl + "a/b", and "//a"
        // gives baseUrl + "/a".
        return if (path.startsWith("/")) baseUrl + path.substring(1) else baseUrl + path
    }

    /**
     * Renamed for the JVM so the getter does not clash with the getApi() function.
     */
    @get:JvmName("apiProperty")
    val api: HttpApi by lazy { defaultRetrofit.create(HttpApi::class.java) }

    /** HttpManager itself, for the callers that write HttpManager.instance.api. */
    val instance: HttpManager
        /**
         * Renamed for the JVM because getInstance() is already declared.
         */
        @JvmName("instanceProperty") get() = this

    @JvmStatic
    fun getInstance(): HttpManager = this

    @JvmStatic
    fun getApi(): HttpApi = api

    @JvmStatic
    fun api(): HttpApi = api

    @JvmStatic
    fun getUploadApi(): UploadApi = uploadApi

    /**
     * Renamed because the downLoadApi property getter already compiles to getDownLoadApi().
     */
    @JvmStatic
    @JvmName("getDownLoadApiOf")
    fun getDownLoadApi(): HttpApi = downLoadApi

    val httpApi: HttpApi
        get() = api

    @JvmStatic
    fun httpApi(): HttpApi = api

    @JvmStatic
    fun uploadApi(): UploadApi = uploadApi

    /** The upload API and the raw-sound upload url, under the names the sing preview calls. */
    @JvmStatic
    fun service(): UploadApi = uploadApi

    @JvmStatic
    fun uploadUrl(): String = rawSoundUploadUrl

    /**
     * Runs on the api client with one more CommonInterceptor.
     */
    val logApi: LogApi by lazy {
        addInterceptors(
            defaultRetrofit,
            HttpClientManager.getInstance(App.context).apiClient,
            CommonInterceptor()
        ).create(LogApi::class.java)
    }

    /**
     * Runs on the upload client with no interceptor added, because the single null is skipped.
     */
    @get:JvmName("uploadApiProperty")
    val uploadApi: UploadApi by lazy {
        addInterceptors(
            defaultRetrofit,
            HttpClientManager.getInstance(App.context).uploadClient,
            null
        ).create(UploadApi::class.java)
    }

    /**
     * Uses the same HttpApi interface as api, but sends the calls through the download client with
     * a CommonInterceptor.
     */
    val downLoadApi: HttpApi by lazy {
        addInterceptors(
            defaultRetrofit,
            HttpClientManager.getInstance(App.context).downloadClient,
            CommonInterceptor()
        ).create(HttpApi::class.java)
    }

    /**
     * Builds its own Retrofit with a fixed base url, and the local baseUrl shadows the object's
     * field. addInterceptors is called without interceptors here, so it only rebuilds the api
     * client.
     */
    val matrixUploadApi: LogApi by lazy {
        val baseUrl = "http://192.168.2.226:8888/"
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(JsonConverterFactory.create(GsonUtils.getInstance()))
            .client(createClient())
            .build()
        addInterceptors(
            retrofit,
            HttpClientManager.getInstance(App.context).apiClient
        ).create(LogApi::class.java)
    }

    /**
     * Sets baseUrl before anything else so that lazy services created afterwards use it. Returns
     * this so calls can be chained.
     */
    fun init(debug: Boolean): HttpManager {
        baseUrl = if (debug) "http://test.api.songapp.example/" else "https://api.songapp.example/"
        KaraCookieManager.init(debug)
        initCache()
        logInfo("HttpManager self init")
        initialized = true
        return this
    }

}
