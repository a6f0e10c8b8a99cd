/*
 * Shared thread resources: a main-thread Handler, a background HandlerThread created lazily for
 * serial posted work, two pools built once in init, and a factory for single-thread executors.
 * post and postDelayed create the work handler on first use while holding the object lock.
 * quitWorkHandler stops its looper and clears the field, so the next post starts a new thread.
 * Every pool here lets its core threads time out after 10 seconds idle.
 */
package app.executor

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

object ServiceExecutors {

    /** ServiceExecutors itself, for the callers that write ServiceExecutors.instance.x(...). */
    @JvmField
    val instance: ServiceExecutors = this

    /**
     * 主线程执行（UI线程）
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 异步线程执行(无优先级之分）
     */
    private var workHandler: Handler? = null

    /**
     * 固定线程数，任务执行完毕，线程10秒后即会被回收
     */
    @JvmField
    val componentExecutor: ThreadPoolExecutor
    /**
     * Uses a SynchronousQueue and no thread cap, so a task that finds no idle thread gets a new
     * one.
     */
    @JvmField
    val cachedExecutor: ThreadPoolExecutor

    /** The pool for blocking IO work (the cached pool), under the name the account code uses. */
    val ioExecutor: ThreadPoolExecutor
        get() = cachedExecutor

    /** The pool for background component work, under the name the conversation sender uses. */
    val backgroundExecutor: ThreadPoolExecutor
        get() = componentExecutor

    init {
        val cpuCount = Runtime.getRuntime().availableProcessors()
        // Example: with 8 CPUs the core size is max(2, min(7, 4)) = 4 and the maximum is 17; with
        // 2 CPUs, min(1, 4) = 1 rises to 2.
        val builtinPoolSize = max(2, min(cpuCount - 1, 4))
        val maxPoolSize = cpuCount * 2 + 1
        // With an unbounded LinkedBlockingQueue, the pool does not grow past its core size; extra
        // tasks wait in the queue instead.
        componentExecutor = ThreadPoolExecutor(
            builtinPoolSize, maxPoolSize, 10, TimeUnit.SECONDS, LinkedBlockingQueue(),
            object : ThreadFactory {
                private val counter = AtomicInteger(1)
                override fun newThread(r: Runnable): Thread {
                    return Thread(r, "CompService #${counter.getAndIncrement()}")
                }
            })
        componentExecutor.allowCoreThreadTimeOut(true)
        cachedExecutor = ThreadPoolExecutor(
            builtinPoolSize, Int.MAX_VALUE, 10, TimeUnit.SECONDS, SynchronousQueue(),
            object : ThreadFactory {
                private val counter = AtomicInteger(1)
                override fun newThread(r: Runnable): Thread {
                    return Thread(r, "CachedService #${counter.getAndIncrement()}")
                }
            })
        cachedExecutor.allowCoreThreadTimeOut(true)
    }

    @Synchronized
    private fun ensureWorkHandler() {
        if (workHandler == null) {
            // Runs at background priority; its looper serves every Runnable given to post and
            // postDelayed, in order.
            val handlerThread = HandlerThread("mWorkHandler", Process.THREAD_PRIORITY_BACKGROUND)
            handlerThread.start()
            workHandler = Handler(handlerThread.looper)
        }
    }

    /**
     * Each call returns a separate executor owned by the caller; its tasks run one at a time in
     * submission order.
     */
    fun newSingleThreadExecutor(): ThreadPoolExecutor {
        val executor = ThreadPoolExecutor(
            1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue(),
            SingleServiceThreadFactory()
        )
        executor.allowCoreThreadTimeOut(true)
        return executor
    }

    class SingleServiceThreadFactory : ThreadFactory {
        private val counter = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "SingleService #${counter.getAndIncrement()}")
        }
    }

    @Synchronized
    fun post(r: Runnable): Boolean {
        ensureWorkHandler()
        return workHandler!!.post(r)
    }

    @Synchronized
    fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        ensureWorkHandler()
        return workHandler!!.postDelayed(r, delayMillis)
    }

    @Synchronized
    fun quitWorkHandler() {
        // quitSafely still runs messages already due, but drops delayed ones that are not yet due.
        workHandler?.looper?.quitSafely()
        workHandler = null
    }

    /**
     * Does nothing if the work handler was never created or has been quit.
     */
    fun removeCallbacks(r: Runnable) {
        workHandler?.removeCallbacks(r)
    }

}
