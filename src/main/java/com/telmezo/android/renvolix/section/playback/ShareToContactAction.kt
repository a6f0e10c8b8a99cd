/*
 * Shares an MV with one recent contact from the given activity after logging an inside-share
 * analytics event. The source type is fixed at 0 and the source id is the MV id, so the event
 * carries nothing about which contact was chosen.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.shareToContact
import kotlin.Function2

class ShareToContactAction(private val shareData: ShareData, private val mv: MV) : Function2<RecentContactsItem, Activity, Unit> {
    override fun invoke(item: RecentContactsItem, activity: Activity) {
        val params = hashMapOf<String, String>()
        params["source_type"] = "0"
        params["source_id"] = mv.mvId.toString()
        // Logged before sharing, so the event is recorded even if shareToContact then throws.
        AnalyticsTracker.logEvent("share", "inside_share", params)
        shareToContact(activity, shareData, mv, item)
    }
}
