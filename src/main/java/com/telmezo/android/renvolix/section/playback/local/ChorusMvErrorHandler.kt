/*
 * Handles a chorus MV error by logging the throwable's message as a sing event and showing that
 * message as a default toast.
 */
package com.telmezo.android.renvolix.section.playback.local

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.toastMessageDefault

object ChorusMvErrorHandler: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A null message still becomes the text "null" through toString, so the log and the toast
        // always get a string.
        AppLog.logValueEvent("sing", "second_edit_chorus_mv_error", e.message.toString())
        toastMessageDefault(App.getInstance(), e.message.toString())
    }
}
