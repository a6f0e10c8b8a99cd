/*
 * Shares an MV with a list of recent contacts. It records one share event with source type 0 and
 * the MV id, then hands the whole list to shareToList.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.shareToList
import tracking.GiftTracker

internal class ShareToListAction(private val shareData: ShareData,
                              private val mv: MV):
    (List<RecentContactsItem>, Activity) -> Unit {
    override fun invoke(items:  List<RecentContactsItem>, activity: Activity) {
        GiftTracker.trackShare(
            hashMapOf(
                Pair(
                    "source_type",
                    "0"
                ),
                Pair(
                    "source_id",
                    mv.mvId.toString()
                )
            )
        )
        // The event is logged once per call, not once per contact, whatever the list size, and
        // even when the list is empty.
        shareToList(activity, shareData, mv, items)
    }
}
