/*
 * Handles a failed conversation history request: when the debug report flag is on it sends the
 * error message to analytics, then stops the pull-to-refresh indicator for older-page loads.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class ConversationErrorHandler(
    private val cursor: Long,
    private val fragment: ChatFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ClientConfigManager.debug.chatActivityFinishReport) {
            AnalyticsTracker.logEvent(
                "app_buginfo",
                "ChatFragment_request_error",
                mapOf("error" to e.message.toString()),
            )
        }
        // A zero cursor marks the first load on entering the chat, which, as in
        // ConversationResponseHandler, does not finish the refresh layout.
        if (cursor != 0L) {
            fragment.mViewBinding.chatRefreshLayout.finishRefresh()
        }
    }
}
