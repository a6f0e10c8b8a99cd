/*
 * Adds the shared AppConfig parameters, and optionally a signature, to a Uri builder, a whole Uri,
 * a string map or an OkHttp URL builder. The signature has three parts: the client time in
 * seconds, a random request id, and an MD5 q_sign over both plus the udid. Any q_sign, request_id
 * or client_timestamp that AppConfig supplies is skipped, so only freshly computed values are
 * sent. verifyQSign recomputes the same hash to check a received signature.
 */
package com.telmezo.android.renvolix.api

import android.net.Uri
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.basic.utils.MD5Util
import okhttp3.HttpUrl
import java.util.UUID
import java.util.concurrent.TimeUnit

/** 将 appConfig 参数 + clientTime/requestId/q_sign 三件签名一次性挂到 Uri 构造链上 */
fun Uri.Builder.appendSignedParams(needQSign: Boolean, queryParameterNames: Set<String>?): Uri.Builder {
    AppConfig.buildParams().forEach {
        // Keys already present in the caller's query are left alone, so appending does not put the
        // same key in twice.
        if (queryParameterNames?.contains(it.key) == true) return@forEach
        when (it.key) {
            "q_sign", "request_id", "client_timestamp" -> {}
            else -> appendQueryParameter(it.key, it.value)
        }
    }

    // The timestamp, id and hash must come from one pass because q_sign is derived from the first
    // two.
    if (needQSign) {
        val clientTime = currentClientTime()
        val requestId = newRequestId()
        val qSign = computeQSign(clientTime, requestId)
        appendQueryParameter("client_timestamp", clientTime)
        appendQueryParameter("request_id", requestId)
        appendQueryParameter("q_sign", qSign)
    }
    return this
}

/** 给整个 Uri 增加签名参数 */
fun Uri.signUri(needQSign: Boolean = false): Uri {
    // Any exception returns the original Uri unchanged and unsigned.
    return try {
        val newBuilder = buildUpon()
        val originMap: HashMap<String, String> = HashMap()
        // Only the first value of each query key is kept, and a key with no value becomes an empty
        // string.
        for (name in queryParameterNames) {
            originMap[name] = getQueryParameter(name)?:""
        }
        // Unlike appendSignedParams, AppConfig values here overwrite same-named keys from the
        // query. A q_sign already in the query survives when needQSign is false.
        originMap.signParams(needQSign)
        newBuilder.clearQuery()
        // The query is rebuilt in HashMap iteration order, so the original parameter order is not
        // kept.
        for (it in originMap.keys) {
            newBuilder.appendQueryParameter(it, originMap[it])
        }
        newBuilder.build()
    } catch (e: Exception) {
        this
    }
}

/** 给整个 HashMap 增加签名参数 */
fun HashMap<String, String>.signParams(needQSign: Boolean=true): HashMap<String, String> {
    // AppConfig values replace existing entries with the same key, and the map itself is changed
    // and returned.
    AppConfig.buildParams().forEach {
        when (it.key) {
            "q_sign", "request_id", "client_timestamp" -> {}
            else -> put(it.key, it.value)
        }
    }

    if (needQSign) {
        val clientTime = currentClientTime()
        val requestId = newRequestId()
        val qSign = computeQSign(clientTime, requestId)
        put("client_timestamp", clientTime)
        put("request_id", requestId)
        put("q_sign", qSign)

    }
    return this
}

/** 给 OKHttp 的 HttpUrl.Builder 增加签名参数 */
fun HttpUrl.Builder.addSignedQuery(needQSign: Boolean) : HttpUrl.Builder {
    // addQueryParameter appends, so a key the builder already holds ends up twice.
    AppConfig.buildParams().forEach {
        when (it.key) {
            "q_sign", "request_id", "client_timestamp" -> {}
            else -> addQueryParameter(it.key, it.value)
        }
    }

    if (needQSign) {
        val clientTime = currentClientTime()
        val requestId = newRequestId()
        val qSign = computeQSign(clientTime, requestId)
        addQueryParameter("client_timestamp", clientTime)
        addQueryParameter("request_id", requestId)
        addQueryParameter("q_sign", qSign)

    }
    return this
}

/**
 * Whole seconds from ServerConfig.RequestUdidCoroutine, written as a decimal string.
 */
fun currentClientTime(): String = (ServerConfig.RequestUdidCoroutine.currentTime(TimeUnit.SECONDS)).toString()
fun computeQSign(clientTime: String,
                 requestId: String,
                 udid: String = ServerConfig.RequestUdidCoroutine.udid()): String {
    // For example, time 100, udid u and id r give the string "P100-u-rK", and its MD5 digest is
    // the q_sign.
    val toSign = "P" + clientTime + "-" + udid + "-" + requestId + "K"
    return MD5Util.md5(toSign)
}
fun newRequestId(): String = UUID.randomUUID().toString()

/**
 * Uses the udid passed in rather than the local default, and the strings must match exactly,
 * including case.
 */
fun verifyQSign(clientTime: String, udid: String, requestId: String, requestQSign: String): Boolean {
    val q = computeQSign(clientTime, requestId, udid)
    return q == requestQSign
}
