/*
 * Detects slow main-thread frames by sampling the main thread's stack on a background
 * HandlerThread and reporting the most frequent sample when a frame runs long. start creates the
 * worker thread and handler, and until then doFrame posts nothing. Each doFrame cancels the
 * pending sample and reports if the frame cost is above the threshold. It then reschedules
 * sampling and empties stackTraces, which the worker-thread runnable fills between frames.
 */
package com.telmezo.android.renvolix.monitor.performance

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.debug.DebugTool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import logging.Logger2

open class BlockMonitor(
    private val enable: Boolean = false,        // 开关
    private var isOpen: Boolean = false         // 状态
) : PerformanceWatcher.FrameListener {

    /**
     * 16666666 ns converts to 16 ms, since the conversion truncates.
     */
    private val intervalMs = TimeUnit.MILLISECONDS.convert(16666666, TimeUnit.NANOSECONDS)
    //异步处理的handler
    private var handler: Handler? = null
    private var thread: HandlerThread? = null
    // 卡顿堆栈信息
    private var stackTraces = ConcurrentHashMap<String, BlockStackTraceInfo>()
    // 阈值
    private var frameThresholdNs = 200L
    // 次数
    private var frameCounter = 0

    //用于检测主线程堆栈信息的runnable
    private val checkRunnable = object : Runnable {
        override fun run() {
            frameCounter++
            if (frameCounter > 1) {
                val currentStack = buildMainStack()
                val mainStackInfo = BlockStackTraceInfo(currentStack)
                val key = mainStackInfo.getKey()
                val findObject = stackTraces[key]
                if (findObject == null) {
                    stackTraces[key] = mainStackInfo
                } else {
                    findObject.collectCount++
                }

            }
            // Reposts itself, so sampling continues every intervalMs for as long as a frame keeps
            // running.
            handler?.postDelayed(this, intervalMs)
        }
    }

    private fun buildMainStack(): String {
        val stackBuilder = StringBuilder()
        val thread = Looper.getMainLooper().thread
        val stackTrace = thread.stackTrace
        if (stackTrace.isEmpty()) return "[]"
        // Index 0 is skipped and the loop breaks after appending index 21, so at most 21 frames
        // are kept, one per line.
        for ((i, ele) in stackTrace.withIndex()) {
            if (i > 0) {
                stackBuilder.append(ele).append("\n")
                if (i > 20) {
                    break
                }
            }
        }
        return stackBuilder.toString()
    }

    override fun doFrame(frameCostNs: Long) {
        handler?.removeCallbacks(checkRunnable)
        if (frameCostNs > frameThresholdNs) {
            if (stackTraces.isNotEmpty()) {
                // 轨迹出现最多的
                val blockInfo = stackTraces.maxByOrNull { it.value.collectCount }?.value
                val mainBlockStack = blockInfo?.stackTrace
                DebugLog.d(Logger2.tag("slowMethod"), "--------block detected!!-------costTime:$frameCostNs")
                DebugLog.d(Logger2.tag("slowMethod"), "block<Longgest>:$mainBlockStack")
            }
        }
        // Sampling restarts for the next frame, and clearing afterwards means the next report only
        // counts stacks taken since this call.
        handler?.postDelayed(checkRunnable, intervalMs)
        stackTraces.clear()
    }

    fun isEnabled(): Boolean {
        return enable
    }

    fun stop() {
        if (!enable) return
        thread?.quitSafely()
        isOpen = false
    }

    fun start() {
        if (!enable) return
        // The threshold is read on every start, so a value changed in DebugTool takes effect at
        // the next start.
        frameThresholdNs = DebugTool.frameThresholdNs()
        //创建工作线程
        val ht = HandlerThread("block_monitor")
        thread = ht
        ht.start()
        //获取工作线程的looper
        val looper = ht.looper
        handler = Handler(looper)
        isOpen = true
    }

    class BlockStackTraceInfo(
        val stackTrace: String = "", // 堆栈信息
        var collectCount: Int = 1    // 采集次数
    ) {
        /**
         * Equality and hash depend only on the stack text, and collectCount is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as BlockStackTraceInfo
            if (stackTrace != other.stackTrace) return false
            return true
        }

        override fun hashCode(): Int {
            return stackTrace.hashCode()
        }

        fun getKey(): String = hashCode().toString()
    }
}
