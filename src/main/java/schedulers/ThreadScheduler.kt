package schedulers

import io.reactivex.Scheduler

/** RxJava's io scheduler under the name that the song loading screen imports. */
object ThreadScheduler {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
