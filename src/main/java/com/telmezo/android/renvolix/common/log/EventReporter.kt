package com.telmezo.android.renvolix.common.log

/** Reports one step of a page (event) as a label, with no value or extra, to the app's event log. */
object EventReporter {
    fun report(event: String, label: String) {
        AppLog.recordEvent(event, label, null, null)
    }
}
