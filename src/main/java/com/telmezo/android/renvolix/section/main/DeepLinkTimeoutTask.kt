/*
 * Runs DeepLinkOpenTask under a 120,000 ms limit. If its waits outlast that limit, a type 2
 * failure event is logged instead of the link being opened.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class DeepLinkTimeoutTask(
    private val deeplink: String,
    private val activity: MainActivity,
) {

    suspend fun run() {
        try {
            withTimeout(120_000) {
                DeepLinkOpenTask(deeplink, activity).run()
            }
        } catch (e: TimeoutCancellationException) {
            AppLog.logEvent(
                "af_new_user_first_launch",
                "enter_given_url_fail",
                mapOf(
                    "type" to "2",
                    "reason" to "timeout not focus in main",
                    "open_url" to deeplink,
                    "ad_tag" to DeeplinkManager.getInstance().adTag.toString()
                )
            )
            DebugLog.d(Timber.tag("avatar_tag"), "Timeout while waiting focus main window")
        }
    }
}
