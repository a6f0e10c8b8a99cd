/*
 * Shares an MV with one recent contact. It first records a share event through GiftTracker with
 * source type 0 and the MV id, then hands off to shareToContact.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.shareToContact
import tracking.GiftTracker

internal class ShareToContactAction(private val  shareData: ShareData,
                                   private val  mv: MV):
    (RecentContactsItem, Activity) -> Unit {
    override fun invoke(item: RecentContactsItem, activity: Activity) {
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
        // Tracking runs before this call, so the event is already recorded even if sharing throws.
        shareToContact(activity, shareData, mv, item)
    }
}
