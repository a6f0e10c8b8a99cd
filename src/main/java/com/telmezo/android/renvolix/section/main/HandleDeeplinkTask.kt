/*
 * Acts on an incoming deep link for MainActivity. It logs one of two events depending on whether
 * an ad tag is present, may raise the AppStateStore flag, then opens the router URL in a web view
 * and records the ad as opened. HandleDeeplinkTask captures the same arguments so the call can run
 * later.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import analytics.AnalyticsTracker

internal fun handleDeeplinkTask(deeplink: String?, routerUrl: String?, activity: MainActivity) {
    if (DeeplinkManager.instance.getAdTag() != null) {
        AppLog.logEvent("af_new_user_first_launch", "enter_given_url",
                hashMapOf("open_url" to deeplink, "ad_tag" to DeeplinkManager.instance.getAdTag().toString()))
    } else {
        AppLog.logEvent("app_buginfo", "deeplink_observer_0",
                hashMapOf("open_url" to deeplink, "refer" to DeeplinkManager.instance.getRefer().toString()))
    }
    // This code only ever raises the flag, never lowers it; it turns on only for devices not rated
    // low and router URLs judged landscape ads.
    if (!AppStateStore.instance.isEnabled) {
        AppStateStore.instance.isEnabled = DeviceHardware.deviceLevel != PriorityLevel.LOW && DeeplinkManager.isLandscapeAd(routerUrl)
    }

    // Lounge ads, a backgrounded app or a destroyed activity skip the launch, and with it the
    // opened mark and all follow-up logging.
    if (!DeeplinkManager.isLoungeAd(routerUrl) && App.isForeground() && !activity.isActivityDestroyed()) {
        WebViewLauncher.launch(activity, routerUrl, refer = hashMapOf("src" to routerUrl))

        DeeplinkManager.instance.markAdOpened(activity, "observer")
        AnalyticsTracker.observe("event_af_ad_jump", activity.afObserver)
        AppLog.logEvent("deep_link", "open_deep_link",
                hashMapOf("open_url" to routerUrl))
    }
}

/** The deep-link handling as a task object, run on the main thread by DeepLinkOpenTask. */
internal class HandleDeeplinkTask(
    private val deeplink: String?,
    private val routerUrl: String?,
    private val activity: MainActivity
) {
    fun run() = handleDeeplinkTask(deeplink, routerUrl, activity)
}
