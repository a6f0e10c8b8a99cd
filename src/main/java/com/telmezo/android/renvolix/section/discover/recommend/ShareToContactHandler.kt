/*
 * Callback for sharing an MV to one recent contact: it first logs an inside-share event keyed by
 * the MV id, then opens the share-to-contact flow with the share data and the chosen contact.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.showShareToContact

private class ShareToContactHandler(private val shareData: ShareData, val mv: MV) : (RecentContactsItem, Activity) -> Unit {
    override fun invoke(item: RecentContactsItem, activity: Activity) {
        HashMap<String, String>().let { map ->
            map["source_type"] = "0"
            map["source_id"] = mv.mvId.toString()
            AnalyticsTracker.logEvent("share", "inside_share", map)
        }
        showShareToContact(activity, shareData, mv, item)
    }
}
