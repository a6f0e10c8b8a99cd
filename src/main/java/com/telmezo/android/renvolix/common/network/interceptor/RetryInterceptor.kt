/*
 * Retries Retrofit calls whose service method or interface carries a Retry annotation, taking
 * maxRetries and intervalMs from it. The first request goes out as is; each later one carries a
 * RetryCount header with the attempt number and follows an intervalMs sleep. A successful response
 * returns at once, and a failed one is retried while RetryPolicy allows, with the last failed
 * response returned as it is. An exception on the last allowed attempt is rethrown wrapped in
 * IOException, and requests without the annotation, or with no retries allowed, go through once.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.common.log.DebugLog
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import util.MathUtils
import java.io.IOException

/**
 * 网络重试拦截器
 */
class RetryInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val retryAnnotation = findRetryAnnotation(request)
        if (retryAnnotation != null) {
            val maxRetries = MathUtils.limit(retryAnnotation.maxRetries, 5)
            val retryPolicy = RetryPolicy(maxRetries, retryAnnotation.intervalMs)
            // With maxRetries 2, attempt 0 fails and the count becomes 1, then attempt 1 fails and
            // the count becomes 2. Attempt 2 then fails, canRetry is false and that response is
            // returned, making three requests in all.
            if(retryPolicy.canRetry()){
               do {
                    val attempts = retryPolicy.attempts
                    try {
                        var newRequest = request
                        if (attempts > 0) {
                            newRequest = request.newBuilder()
                                    .removeHeader("RetryCount")
                                    .addHeader("RetryCount", "" + attempts)
                                    .build()
                        }
                        val response = chain.proceed(newRequest)
                        if (response.isSuccessful) {
                            DebugLog.logMessage(
                                Timber.tag("retry"),
                                "response succeed, retry $attempts times")
                            return response
                        }
                        //http http.status >= 200 && http.status < 300
                        if (retryPolicy.canRetry()) {
                            DebugLog.logMessage(
                                Timber.tag("retry"),
                                "response failed, continue retry , $attempts times ..")
                            // The previous response is closed only after the wait, so it stays
                            // open during the sleep.
                            retryPolicy.incrementAndWait()
                            // 关闭本次的响应
                            response.close()
                        } else {
                            DebugLog.logMessage(Timber.tag("retry"), "response failed, end retry ...")
                            return response
                        }
                    } catch (e: Exception) {
                        //请求异常时继续重试，次数用完则抛出
                        e.printStackTrace()
                        // Exceptions are checked with isExhausted rather than canRetry. Because
                        // the count stops at maxRetries, an exception on the last attempt throws.
                        if (retryPolicy.isExhausted) {
                            throw IOException(e)
                        }
                        DebugLog.logMessage(
                            Timber.tag("retry"),
                            "response failed, continue retry ," + attempts + " times,exception " + e.message + "..."
                        )
                        retryPolicy.incrementAndWait()
                    }
                } while (true)
            }
        }
        return chain.proceed(request)
    }

    class RetryPolicy(private val maxRetries: Int, private val intervalMs: Long) {
        private var retryCount = 0
        val attempts: Int
            get() = retryCount

        /**
         * An interrupt ends the wait early and is swallowed, which clears the thread's interrupt
         * status before the next attempt.
         */
        private fun sleepInterval() {
            try {
                Thread.sleep(intervalMs)
            } catch (ignore: InterruptedException) {
            }
        }

        val isExhausted: Boolean
            get() = maxRetries == retryCount

        fun incrementAndWait() {
            retryCount++
            sleepInterval()
        }

        fun canRetry(): Boolean {
            val retry = maxRetries
            return retry > 0 && retryCount < retry
        }

    }

    companion object {
        /**
         * Reads Retrofit's Invocation tag, where a Retry on the method wins over one on the
         * declaring interface. Requests without that tag get null.
         */
        private fun findRetryAnnotation(request: Request): Retry? {
            val invocation = request.tag(Invocation::class.java)
            val method = invocation?.method()
            if (method != null) {
                return if (method.isAnnotationPresent(Retry::class.java)) {
                    method.getAnnotation(Retry::class.java)
                } else {
                    method.declaringClass.getAnnotation(Retry::class.java)
                }
            }
            return null
        }
    }
}
