/*
 * Logs a banner click with hello_webview close tags added to the room's base log fields, then runs
 * the view model's limit special gift dialog check with true.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.AppLog

class CloseHelloBannerAction(private val fragment: VideoFragment) : () -> Unit {
    override fun invoke() {
        val logMap = fragment.viewModel.roomLogBaseExtra().apply {
            put("activity_name", "hello_webview")
            put("activity_sub_name", "hello_webview_close")
        }
        AppLog.logUserAction("banner", "click", logMap)
        fragment.viewModel.checkAndShowLimitSpecialGiftDialog(true)
    }
}
