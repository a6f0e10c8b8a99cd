package sc

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The main-thread scheduler under the short name that some files use.
 */
object a_2 {

    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
