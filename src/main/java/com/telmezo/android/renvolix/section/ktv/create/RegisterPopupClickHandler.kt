/*
 * Callback for the register button of the unregistered-reminder popup: it opens the banner link in
 * a web view, logs a popup click with button name registered, then dismisses the dialog.
 */
package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

private class RegisterPopupClickHandler(
    private val owner: PokeDialog,
    private val banner: Banner
): (PokeDialog) -> Unit {
    override fun invoke(it: PokeDialog) {
        // The page opens from the owner dialog's activity and is skipped when that activity is
        // null, while the dismissed dialog is the invocation argument.
        owner?.activity?.let {
            WebViewLauncher.open(it, url = banner.link)
        }
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "unregistered_reminder",
                "btn_name" to "registered"
            )
        )
        it.dismissDialog()
    }
}
