/*
 * Routes taps from playback-screen banners. Both link openers first record a "banner"/"click"
 * event through AppLog and then open their target with WebViewLauncher. The profile opener only
 * forwards to ProfileActivity, and no state is held between calls.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

object PlaybackBannerLauncher {
    fun openBannerLink(context: Context,
        mvId: String,
        openUrl: String,
        extra: HashMap<String, String>?
    ) {
        val itemExtra = hashMapOf(
            "mv_id" to mvId, "open_url" to openUrl,
            "is_activity_join" to "1"
        )
        // Caller extras are merged after the defaults, so a key such as "mv_id" in extra replaces
        // the default value.
        if (extra != null) {
            itemExtra.putAll(extra)
        }
        AppLog.logEvent("banner", "click", itemExtra)

        WebViewLauncher.launch(context, openUrl)
    }

    fun openProfile(
        context: Context,
        user: User,
        refer: String,
        extra: HashMap<String, String>?
    ) {
        ProfileActivity.openProfile(user, context, refer, extra)
    }

    fun openRankPage(context: Context, mv: MV, extra: HashMap<String, String>?) {
        val eventExtra = hashMapOf(
            "activity_name" to "list_timing",
            "activity_sub_name" to "list_timing_rank",
            "mv_id" to mv.mvId.toString())
        AppLog.logEvent("banner", "click", eventExtra)

        // A rankUpType of 1 anchors the feed on "today"; any other value, or a missing rankInfo,
        // gives "current".
        val anchorTab = if (mv.rankInfo?.rankUpType == 1) "today" else "current"
        // For example, mvId 42 with curRank 3 ends the URL with mv_id=42&index=3.
        val localUrl = "local://root?tab=discover&fragment=api_feed_popularity&anchor_type=$anchorTab&mv_id=${mv.mvId}&index=${mv.rankInfo?.curRank}"
        WebViewLauncher.launch(context, localUrl)
    }
}
