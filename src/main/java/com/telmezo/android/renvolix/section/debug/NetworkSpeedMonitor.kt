package com.telmezo.android.renvolix.section.debug

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import android.os.Process

/**
 * The socket debug view's speed line: once a second, on the main thread, reports this app's
 * received (download) and sent (upload) traffic of the last second in kb/s, from TrafficStats.
 */
class NetworkSpeedMonitor {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: ((download: Long, upload: Long) -> Unit)? = null
    private var lastRx = 0L
    private var lastTx = 0L

    private val tick = object : Runnable {
        override fun run() {
            val uid = Process.myUid()
            val rx = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0L)
            val tx = TrafficStats.getUidTxBytes(uid).coerceAtLeast(0L)
            callback?.invoke((rx - lastRx).coerceAtLeast(0L) / 1024, (tx - lastTx).coerceAtLeast(0L) / 1024)
            lastRx = rx
            lastTx = tx
            handler.postDelayed(this, 1000L)
        }
    }

    fun start(onSpeed: (download: Long, upload: Long) -> Unit) {
        stop()
        callback = onSpeed
        val uid = Process.myUid()
        lastRx = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0L)
        lastTx = TrafficStats.getUidTxBytes(uid).coerceAtLeast(0L)
        handler.postDelayed(tick, 1000L)
    }

    fun stop() {
        handler.removeCallbacks(tick)
        callback = null
    }
}
