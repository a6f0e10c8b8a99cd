/*
 * Describes one download and runs it through an interceptor chain while tracking its state. A
 * Builder collects the URL, directory, file name, priority, retry count, weight and custom
 * interceptors, and the task copies them at construction. download() runs the custom interceptors
 * and then ValidateFileInterceptor and DownloadFileInterceptor, and turns any thrown exception
 * into a failed DownloadResponse instead of throwing it. compareTo orders tasks for a priority
 * queue by priority, then by sequence. Workers use cancelled, canRetry and reset to decide whether
 * a failed task goes back in the queue.
 */
package com.telmezo.android.renvolix.common.network.download

import app.download.interceptor.DownloadFileInterceptor
import app.download.interceptor.ValidateFileInterceptor
import java.io.File

/**
 * As a data class, equality and copy() involve only builder; state, sequence, retriesLeft and
 * cancelled play no part in them.
 */
data class DownloadTask(val builder: Builder = Builder()) : Comparable<DownloadTask> {
    val url: String = builder.url
    val priority: DownloadPriority = builder.priority
    val downloadDir: String = builder.downloadDir
    val fileName: String = builder.fileName
    var callback: DownloadCallback? = builder.callback
    val weight: Int
    val rangeRequest: Boolean = builder.rangeRequest
    /**
     * 是否正在下载
     */
    val isDownloading: Boolean
        get() = state == DownloadState.DOWNLOADING
    /**
     * 完整的文件路径
     */
    val filePath: String
        get() = if (fileName.isNotEmpty()) {
            // An empty fileName gives an empty path, not the bare directory.
            downloadDir + File.separator + fileName
        } else ""

    private val interceptors: List<DownloadInterceptor>
    /**
     * Counts down through canRetry; with the default retryCount of 1, a single retry is allowed.
     */
    private var retriesLeft: Int = builder.retryCount
        private set
    var state: DownloadState = DownloadState.NOT_START
        private set
    var cancelled: Boolean = false
        private set
    /**
     * Set by the queue before insertion and used by compareTo to break ties between tasks of equal
     * priority.
     */
    private var sequence: Int = 0
    var position: Int = 0

    init {
        interceptors = builder.interceptors
        weight = builder.weight
    }

    fun setSequence(sequence: Int) {
        this.sequence = sequence
    }

    fun canRetry(): Boolean {
        // Post-decrement tests the old value, so retryCount 2 lets the first two calls pass (2,
        // then 1) and the third fail (0). Every call consumes one retry, including calls that
        // return false.
        return retriesLeft-- > 0
    }

    fun cancel() {
        cancelled = true
    }

    override fun compareTo(other: DownloadTask): Int {
        return if (this.priority == other.priority) {
            // With equal priority, sequences 3 and 7 give -4, so the task enqueued earlier is
            // taken first.
            sequence - other.sequence
        } else {
            // A larger priority ordinal gives a negative result and sorts first, because the queue
            // takes its smallest element.
            other.priority.ordinal - this.priority.ordinal
        }
    }

    fun download(): DownloadResponse {
        state = DownloadState.DOWNLOADING
        return try {
            val response = runChain()
            // DOWNLOAD_COMPLETE is set whenever the chain returns, even if the response reports
            // failure; only a thrown exception leads to DOWNLOAD_ERROR.
            state = DownloadState.DOWNLOAD_COMPLETE
            response
        } catch (e: Exception) {
            state = DownloadState.DOWNLOAD_ERROR
            DownloadResponse(this, false, exception = e)
        }
    }

    @Throws(Exception::class)
    private fun runChain(): DownloadResponse {
        // A new list is built on each call, so the task's own interceptor list is not changed and
        // the two built-in interceptors always come after the custom ones.
        val interceptors = mutableListOf<DownloadInterceptor>()
        interceptors.addAll(this.interceptors)
        interceptors.add(ValidateFileInterceptor())
        interceptors.add(DownloadFileInterceptor())

        val chain = RealInterceptorChain(interceptors)
        return chain.proceed(this)
    }

    /**
     * Clears only state and cancelled; retriesLeft and sequence keep their values across a
     * requeue.
     */
    fun reset() {
        state = DownloadState.NOT_START
        cancelled = false
    }

    open class Builder {
        var url: String = ""
            private set
        var priority: DownloadPriority = DownloadPriority.NORMAL
            private set
        var callback: DownloadCallback? = null
            private set
        var rangeRequest = false
            private set
        var downloadDir: String = ""
            private set
        var fileName: String = ""
            private set
        var retryCount = 1
            private set
        var weight = 100
            private set

        /**
         * The task keeps a reference to this same list, so addInterceptor calls made after build()
         * also show up in tasks already built from this builder.
         */
        private val interceptorList: MutableList<DownloadInterceptor> = mutableListOf()
        val interceptors: List<DownloadInterceptor>
            get() = interceptorList

        fun withUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun withPriority(priority: DownloadPriority): Builder {
            this.priority = priority
            return this
        }

        fun addInterceptor(interceptor: DownloadInterceptor): Builder {
            interceptorList.add(interceptor)
            return this
        }

        fun withCallback(callback: DownloadCallback): Builder {
            this.callback = callback
            return this
        }

        fun withRangeRequest(isRangeRequest: Boolean): Builder {
            rangeRequest = isRangeRequest
            return this
        }

        fun withDownloadDir(downloadDir: String): Builder {
            this.downloadDir = downloadDir
            return this
        }

        fun withFileName(fileName: String): Builder {
            this.fileName = fileName
            return this
        }

        fun withRetryCount(retryCount: Int): Builder {
            this.retryCount = retryCount
            return this
        }

        fun withWeight(weight: Int): Builder {
            this.weight = weight
            return this
        }

        fun build(): DownloadTask {
            return DownloadTask(this)
        }
    }
}
