/*
 * Runs interceptors in list order: each proceed call advances the shared index and passes the task
 * to the next interceptor, and calling past the end throws.
 */
package com.telmezo.android.renvolix.common.network.download

class RealInterceptorChain(
    private val interceptros: List<DownloadInterceptor>,
    private var index: Int = 0
) : DownloadInterceptor.Chain {

    override fun proceed(task: DownloadTask): DownloadResponse {
        if (index >= interceptros.size) {
            throw NullPointerException("task is null")
        }

        val interceptor = interceptros[index++]
        return interceptor.intercept(task, this)
    }
}
