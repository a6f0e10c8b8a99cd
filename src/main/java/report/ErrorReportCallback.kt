package report

import com.telmezo.android.renvolix.common.log.logThrowable

/** Reports an error that a stream's error callback receives (written to the error log). */
object ErrorReportCallback {
    @JvmStatic
    fun report(t: Throwable) = logThrowable(t)
}
