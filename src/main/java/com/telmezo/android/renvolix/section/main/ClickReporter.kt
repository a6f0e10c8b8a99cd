package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.AppLog

/** Reports a click on a song home entrance as a "click" event labelled by the entrance. */
object ClickReporter {

    fun report(label: String) {
        AppLog.logEvent("click", label)
    }
}
