/*
 * Handles the popup's OK action. If a trial chance existed last time, it opens a one-month VIP
 * direct-purchase URL with popName.element in its callback_request_params. Otherwise it stores
 * AccountManager.purchaseUrl on the splash intent under guide_vip_open_url. Either way, it then
 * logs a popup click event with the popup name.
 */
package com.telmezo.android.renvolix.section.splash

import android.app.Activity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import logging.Logger2
import kotlin.jvm.internal.Ref

class VipPopupAction(
        private val hasTrialChanceLastTime: Boolean,
        private val act: Activity,
        private val popName: Ref.ObjectRef<String>,
        private val splash: SplashActivity
) : () -> Unit {

    override fun invoke() {
        // popName is an ObjectRef, so its element is read at click time and reflects any change
        // made after construction.
        if (hasTrialChanceLastTime) {
            val url =
                    "local://direct_purchase?item_id=1month&type=vip&callback_request_params=%7B%22refer%22%3A%22${popName.element}%22%7D"
            WebViewLauncher.openUrl(act, url) {
                DebugLog.logDebug(Logger2.tag("vip_trail2"), "return false,can not open url")
            }
        } else {
            val url = AccountManager.purchaseUrl
            // intent is accessed with a null check, so when the splash has no intent the URL is
            // not stored anywhere.
            splash.intent?.putExtra("guide_vip_open_url", url)
        }

        AppLog.logEvent("popup", "click", hashMapOf(
                "popup_name" to popName.element,
                "btn_name" to "ok"
        ))
    }
}
