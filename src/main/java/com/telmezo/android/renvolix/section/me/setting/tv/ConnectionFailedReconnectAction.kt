/*
 * Reconnect handler that resets the data sender and receiver before calling connectSingServer, so
 * the new connection starts from reset state, then logs the click under popup name "connecting".
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog

internal class ConnectionFailedReconnectAction(private val activity: TVSingActivity) : () -> Unit {
    override fun invoke() {
        activity.dataSender.reset()
        activity.dataReceiver.reset()
        activity.connectSingServer()
        AppLog.logUserAction(
            "tv_popup", "click", hashMapOf(
                "popup_name" to "connecting",
                "btn_name" to "reconnect",
                "bg_id" to activity.viewModel.bgId.toString()
            )
                .apply { putAll(activity.eventLogExtra) }
        )
    }
}
