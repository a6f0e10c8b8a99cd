package ad

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava's schedulers under the short name that some files use: c() is the I/O scheduler,
 * f() the single-thread one.
 */
object a_2 {

    @JvmStatic
    fun c(): Scheduler = Schedulers.io()

    @JvmStatic
    fun f(): Scheduler = Schedulers.single()
}
