/*
 * Adds a builder extension that installs a trust manager whose checks accept any certificate chain
 * and a hostname verifier that returns true for any host; HttpClientManager calls it only in debug
 * builds.
 */
package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.app.App
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * 全信任证书校验
 */
fun OkHttpClient.Builder.trustAll(): OkHttpClient.Builder {
    try {
        val trustAllCert = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {}

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

            override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {}
        }

        val trustAllCerts = arrayOf<TrustManager>(trustAllCert)

        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        sslSocketFactory(sslSocketFactory, trustAllCert)
        hostnameVerifier { _: String?, _: SSLSession? -> true } //忽略host验证
    } catch (e: Exception) {
        // Outside debug builds the exception is swallowed, and the builder is returned with
        // whatever was set before the failure. In debug builds it is rethrown, keeping only the
        // message.
        if (App.isDebug) {
            throw RuntimeException("${e.message}")
        }
    }

    return this
}
