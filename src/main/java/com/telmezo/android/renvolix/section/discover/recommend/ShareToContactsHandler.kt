/*
 * Multi-contact counterpart of ShareToContactHandler: logs the same inside-share event once for
 * the whole list, not per contact, then passes every selected item to the share-to-contacts flow.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.showShareToContacts

private class ShareToContactsHandler(private val shareData: ShareData, val mv: MV) : (List<RecentContactsItem>, Activity) -> Unit {
    override fun invoke(items: List<RecentContactsItem>, activity: Activity) {
        HashMap<String, String>().let { map ->
            map["source_type"] = "0"
            map["source_id"] = mv.mvId.toString()
            AnalyticsTracker.logEvent("share", "inside_share", map)
        }
        // An empty list still records the analytics event before this call, since logging does not
        // check the list.
        showShareToContacts(activity, shareData, mv, items)
    }
}
