package com.telmezo.android.renvolix.utils.looprequest

import android.os.Environment
import android.os.StatFs
import com.telmezo.android.renvolix.app.App
import java.io.File

/**
 * Polls the app's disk status: the space the app's own files take, and the data partition's
 * capacity and free space (all in bytes). The values are kept in the companion for the
 * lifecycle tracker's reports; refreshStatus(true) recomputes them at once.
 */
class AppStatusLoop : LoopRequestTask() {

    override fun init() {
        setIntervalMillis(INTERVAL_MILLIS)
    }

    override fun tick() {
        super.tick()
        refreshStatus(false)
    }

    companion object {
        private const val INTERVAL_MILLIS = 10 * 60 * 1000L

        @Volatile
        var appDiskUsage: Long = 0L
            private set

        @Volatile
        var diskCapacity: Long = 0L
            private set

        @Volatile
        var diskFreeUsage: Long = 0L
            private set

        @Volatile
        private var lastRefresh = 0L

        /** Recomputes the values; without force, at most once per poll interval. */
        @JvmStatic
        fun refreshStatus(force: Boolean) {
            val now = System.currentTimeMillis()
            if (!force && lastRefresh != 0L && now - lastRefresh < INTERVAL_MILLIS) return
            lastRefresh = now
            try {
                val stat = StatFs(Environment.getDataDirectory().path)
                diskCapacity = stat.totalBytes
                diskFreeUsage = stat.availableBytes
                val context = App.context
                appDiskUsage = sizeOf(context.filesDir.parentFile) +
                        (context.externalCacheDir?.let { sizeOf(it.parentFile) } ?: 0L)
            } catch (e: Exception) {
                // The status stays as last computed.
            }
        }

        private fun sizeOf(file: File?): Long {
            if (file == null || !file.exists()) return 0L
            if (file.isFile) return file.length()
            return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        }
    }
}
