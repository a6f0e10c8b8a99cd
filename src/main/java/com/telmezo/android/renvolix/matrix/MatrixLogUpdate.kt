/*
 * Collects JSON monitoring records in a shared in-memory list guarded by a coroutine mutex and
 * uploads them as one JSON array, either once ten have piled up or on a ten-second timer that the
 * first added record starts. A volatile flag makes any send skip while another is in flight, and a
 * failed send puts its records back into the list for a later attempt. It also uploads a
 * method-mapping text file from the cache directory, tagged with the package's last update time.
 */
package com.telmezo.android.renvolix.matrix

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import schedulers.IoScheduler
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal object MatrixLogUpdate {
    private const val TAG = "MatrixLogUpdate"
    private const val DELAY_MS: Long = 10 * 1000
    private const val MAX_BATCH_SIZE = 10

    /**
     * Guards monitorItems and the check-and-set of uploading in trySendMonitorItemList.
     */
    private val mutex = Mutex()
    /**
     * Set under the mutex but cleared in the network callbacks without it, so the write must be
     * visible across threads.
     */
    @Volatile
    private var uploading = false

    private val monitorItems: MutableList<JSONObject> by lazy {
        mutableListOf<JSONObject>()
    }

    /**
     * Guarded by synchronized(this), so only the first addMonitorData call starts the timer loop.
     */
    private var countDownStarted = false

    fun addMonitorData(content: JSONObject) {
        launchCoroutineDefault {
            mutex.withLock {
                monitorItems.add(content)
            }
            // The batch is sent outside the lock, since sending takes the same lock
            if (monitorItems.size >= MAX_BATCH_SIZE) {
                trySendMonitorItemList()
            }
        }
        synchronized(this) {
            if (!countDownStarted) {
                countDownStarted = true
                launchCoroutineDefault { startCountDown() }
            }
        }
    }

    private suspend fun startCountDown() {
        // Loops for the process lifetime; each tick sends whatever is queued, so three queued
        // records go out as a three-element array.
        while (true) {
            delay(DELAY_MS)
            trySendMonitorItemList()
        }
    }

    /**
     * 10秒触发时，无论条数是否达到10条都先发送
     */
    private suspend fun trySendMonitorItemList() {
        val tmp = mutex.withLock {
            // Returning here releases the lock and sends nothing; records added meanwhile wait for
            // the next trigger.
            if (monitorItems.isEmpty() || uploading) return
            uploading = true
            // Copying then clearing gives this send its own batch, so records added during the
            // request start a new one.
            val tmp = mutableListOf<JSONObject>().also { it.addAll(monitorItems) }
            monitorItems.clear()
            tmp
        }
        HttpManager.instance.matrixUploadApi
                .reportMatrixData(tmp.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .subscribeOn(IoScheduler.io())
                .subscribe({
                    Logger2.tag(TAG).info("matrix send log_data success")
                    uploading = false
                }, {
                    Logger2.tag(TAG).error(it.toString())

                    // Re-queues in a coroutine because this callback is not a suspend context and
                    // cannot take the mutex directly.
                    launchCoroutineDefault {
                        mutex.withLock {
                            monitorItems.addAll(tmp)
                        }
                    }
                    uploading = false
                })
    }

    fun uploadMappingFile() {
        val filePath = App.instance().cacheDir.absolutePath + "/matrix/methodMapping.txt"
        val file = FileUtils2.createTypedFilePart("file", filePath, "text/plain")
        // A null packageInfo sends the text "null" as the version argument.
        RxUtils.unwrapOnMainThread(
                HttpManager.instance
                        .matrixUploadApi
                        .reportMatrixFile(AppResourceCache.packageInfo?.lastUpdateTime.toString(), file))
                .subscribe({
                    Logger2.tag(TAG).info("matrix upload mapping success")
                }, {
                    it.printStackTrace()
                    Logger2.tag(TAG).error(it.toString())
                })
    }


}
