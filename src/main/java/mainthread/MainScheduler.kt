/*
 * Hands RxJava callers AndroidSchedulers.mainThread() through five interchangeable static methods
 * that keep no state.
 */
package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler that runs work on the main (UI) thread.
 */
object MainScheduler {

    /**
     * Use it with observeOn so that downstream work, such as view updates, runs on the main
     * looper.
     */
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
