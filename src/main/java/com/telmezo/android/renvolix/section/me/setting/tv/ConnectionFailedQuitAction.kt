/*
 * Quit handler for the connection-failed popup: it finishes the activity, then logs the click with
 * the background id and the activity's extra log fields merged in.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog

internal class ConnectionFailedQuitAction(private val activity: TVSingActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        AppLog.logUserAction(
            "tv_popup", "click", hashMapOf(
                "popup_name" to "connection_failed",
                "btn_name" to "quit",
                "bg_id" to activity.viewModel.bgId.toString()
            )
                .apply { putAll(activity.eventLogExtra) }
        )
    }
}
