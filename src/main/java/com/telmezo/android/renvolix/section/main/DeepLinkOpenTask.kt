/*
 * Opens a pending deep link from MainActivity once conditions allow. It gives up if a SingActivity
 * is on top, and prefers the launch intent's link over the observed one. It waits for login when
 * the link needs it, then waits for main window focus, and finally hands off to HandleDeeplinkTask
 * on the main thread. Both waits poll every second with no limit of their own.
 */
package com.telmezo.android.renvolix.section.main

import android.net.Uri
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.getQueryParameterSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class DeepLinkOpenTask(
    private val deeplink: String,
    private val activity: MainActivity,
) {

    suspend fun run() {
        // A SingActivity in front aborts the open: a type 0 failure is logged and the stored deep
        // link is cleared.
        if (KaraBaseActivity.topActivity() is SingActivity) {
            AppLog.logEvent(
                "af_new_user_first_launch",
                "enter_given_url_fail",
                mapOf(
                    "type" to "0",
                    "reason" to "singing",
                    "open_url" to deeplink,
                    "ad_tag" to DeeplinkManager.getInstance().adTag.toString()
                )
            )
            DeeplinkManager.getInstance().clearDeepLink(activity, "observer")
            return
        }

        AppLog.logEvent(
            "deep_link",
            "ready_to_open_deep_link",
            hashMapOf("open_url" to run {
                // The logged URL follows the same choice as routerUrl below: the intent data when
                // it is a deep link, else the observed link.
                if (activity.intent?.data?.toString()
                        ?.let { DeeplinkManager.isDeepLinkUrl(it) } == true
                ) {
                    activity.intent?.data?.toString() ?: ""
                } else {
                    deeplink
                }
            })
        )
        // A deep link carried by the launch intent wins and is consumed; otherwise the observed one is used
        var routerUrl = activity.intent?.data?.toString() ?: ""
        if (DeeplinkManager.isDeepLinkUrl(routerUrl)) {
            // Clearing the intent data makes a later run fall back to the observed link instead of
            // reopening this one.
            activity.intent?.data = null
        } else {
            routerUrl = deeplink
        }
        val deeplinkManager = DeeplinkManager.getInstance()
        val uri = deeplinkManager.rewriteDeepLink(Uri.parse(routerUrl))

        // Links that need a logged-in user wait until login has happened
        if (uri.getQueryParameterSafely("login_required")
                .let { it == true.toString() || it == "1" } || WebViewLauncher.isAllowedAuthority(
                uri.authority
            )
        ) {
            // The loop ends only on login or when the enclosing coroutine is cancelled, for
            // example by DeepLinkTimeoutTask's timeout.
            while (true) {
                if (!AccountManager.isLoggedIn()) {
                    DebugLog.d(Timber.tag("deeplink"), "AF Link need login ,wait login")
                } else {
                    break
                }
                delay(1_000)
            }
        }

        while (true) {
            // Waiting continues only while the root container lacks window focus and MainActivity
            // is not the top activity.
            if (!activity.mViewBinding.rootContainer.hasWindowFocus() && KaraBaseActivity.topActivity() !is MainActivity) {
                DebugLog.d(Timber.tag("deeplink"), "AF Link wait focus")
            } else {
                break
            }
            delay(1_000)
        }

        withContext(Dispatchers.Main) {
            HandleDeeplinkTask(deeplink, routerUrl, activity).run()
        }
    }
}
