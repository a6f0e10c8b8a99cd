/*
 * Runs when a reward ad grant succeeds. It first records the grant. For most positions it then
 * logs reward analytics. When silver is enabled, it also refreshes account data for the silver
 * positions and can post a coin tip. Whatever the position, it finishes by applying the reward
 * info through AdManager.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RewardAdInfo
import com.telmezo.android.renvolix.section.ad.AdManager.RewardRecorder
import com.telmezo.android.renvolix.utils.getAppString
import app.event.IconTextTip
import app.eventbus.EventBusHelper

class RewardGrantHandler(private val position: String, private val adType: String, private val isPreload: Boolean, private val extra: HashMap<String, String>?, private val disableWs: Boolean) : (RewardAdInfo) -> Unit {

    override fun invoke(it: RewardAdInfo) {
        RewardRecorder.instance.record("after_report")
        // The light, mic and sign_in_popup positions skip all logging, account updates and tips,
        // but they still reach applyRewardAdInfoStatic at the end.
        if (!arrayOf("light", "mic", "sign_in_popup").contains(position)) {

            UmengLogger.instance.logUmengExtra("reward_ad", "${adType}_get_reward", hashMapOf("position" to position, "count" to "${it.count}"))

            AnalyticsTracker.recordEvent("ad", "get_reward", adType,
                    hashMapOf("ad_type" to "reward_ad",
                            "source" to adType,
                            "ad_platform" to adType,
                            "reward_type" to position,
                            "position" to position,
                            "is_preload" to if (isPreload) "1" else "0"))

            if (ClientConfigManager.isSilverEnabled()) {

                // The task_center event is sent only when extra carries popup_name, and that value
                // is logged as popup_name.
                extra?.run {
                    get("popup_name")?.run {
                        AnalyticsTracker.recordEvent("task_center", "get_reward_success",
                                adType,
                                hashMapOf("ad_type" to "reward_ad",
                                        "source" to adType,
                                        "ad_platform" to adType,
                                        "reward_type" to position,
                                        "position" to position,
                                        "is_preload" to if (isPreload) "1" else "0",
                                        "popup_name" to this))
                    }
                }

                // Both default_ad and silver trigger an account report, whose reason is
                // after_report_ plus the position, followed by a fresh ad config fetch.
                if (position in arrayOf("default_ad", "silver")) {
                    AccountManager.instance.report(reason = "after_report_${position}")

                    AccountManager.instance.fetchAdConfig()
                }

                if (position == "default_ad") {
                    extra?.run {
                        // Logs a copy of the caller's extra map.
                        val extra = HashMap<String, String>()
                        extra.putAll(this)
                        AnalyticsTracker.logEvent("task_center", "get_silver_coin_again_success", extra)
                    }
                }

                if (disableWs) {
                    // The coin tip shows silverCount, or 100 when silverCount is null.
                    EventBusHelper.instance.post(IconTextTip(getAppString(R.string.coin_tip).format("${it.silverCount ?: 100}"), true, R.drawable.coin_little))
                }
            }
        }

        // Runs for every position, whether or not it was filtered above.
        AdManager.applyRewardAdInfoStatic(it)
    }
}
