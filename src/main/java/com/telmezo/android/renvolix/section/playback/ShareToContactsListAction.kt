/*
 * Shares an MV with a list of recent contacts through the Activity extension shareToContacts,
 * after logging the same inside-share event as the single-contact action. The event holds no
 * contact count, so each call logs one event whatever the list size, an empty list included.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.shareToContacts
import kotlin.Function2

class ShareToContactsListAction(private val shareData: ShareData, private val mv: MV) : Function2<List<RecentContactsItem>, Activity, Unit> {
    override fun invoke(items: List<RecentContactsItem>, activity: Activity) {
        val params = hashMapOf<String, String>()
        params["source_type"] = "0"
        params["source_id"] = mv.mvId.toString()
        AnalyticsTracker.logEvent("share", "inside_share", params)
        activity.shareToContacts(shareData, mv, items)
    }
}
