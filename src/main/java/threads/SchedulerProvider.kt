package threads

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The kinds of RxJava scheduler that callers ask SchedulerProvider for. */
enum class SchedulerType { IMMEDIATE }

/** RxJava's scheduler of each SchedulerType: IMMEDIATE runs the work on the calling thread. */
object SchedulerProvider {
    @JvmStatic
    fun of(type: SchedulerType): Scheduler = when (type) {
        SchedulerType.IMMEDIATE -> Schedulers.trampoline()
    }
}
