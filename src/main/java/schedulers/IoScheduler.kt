package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that the app's background work runs on: RxJava's io and computation pools.
 */
object IoScheduler {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun instance(): Scheduler = Schedulers.io()

    @JvmStatic
    fun getScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()
}
