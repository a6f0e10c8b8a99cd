/*
 * Reacts to a matched URL on the splash view by cancelling pending handler work and the countdown,
 * hiding the splash ad views, and logging a click event with the ad id, URL and display time. It
 * then starts the main screen and opens the URL through WebViewLauncher.
 */
package com.telmezo.android.renvolix.section.splash

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraSplashView

class SplashAdClickListener(
        private val activity: SplashActivity,
        private val extras: HashMap<String, String>,
        private val adId: Int
) : KaraSplashView.OnMatchListener {
    override fun onMatched(url: String) {
        // Passing null removes every pending callback and message on this handler, so no scheduled
        // splash step fires after the click.
        activity.handler.removeCallbacksAndMessages(null)
        activity.mViewBinding.splashActivityCountDownView.stopAnimation()
        activity.window.decorView.setBackgroundResource(2131236378)
        activity.mViewBinding.splashActivityImage.setVisibleOrGone(false)
        activity.mViewBinding.splashActivityCountDown.setVisibleOrGone(false)
        activity.mViewBinding.splashActivityCountDownView.setVisibleOrGone(false)
        // Copies extras into a new map, so the keys added below leave the caller's map unchanged.
        val map = HashMap<String, String>()
        map.putAll(extras)
        map["poke_bg_ad_id"] = "$adId"
        map["open_url"] = "$url"
        // Milliseconds since startShowTime: for example, a start at 1000 and a click at 3500 give
        // 2500.
        map["show_duration"] =
                "${System.currentTimeMillis() - activity.startShowTime}"
        AppLog.logEvent("ad", "click", map)
        activity.startMain("click")
        activity.apply {
            WebViewLauncher.openUrl(activity, url, "")
        }
    }
}
