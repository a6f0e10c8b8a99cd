/*
 * Builds the callback that runs after friends are picked. It opens the share dialog, and the
 * reason entered there goes to ShareInviteReasonHandler together with the collected uids and the
 * role.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.showShareDialog

internal fun LoungeDetailActivity.ShareInviteHandler(shareData: ShareData, role: Int): (List<RecentContactsItem>, Activity) -> Unit =
    { selectedFriends, activity ->
        val list = selectedFriends.filter { !it.uid.isNullOrEmpty() }
        val uids = list.map { it.uid!! }.toMutableList()
        showShareDialog(
            activity,
            shareData,
            ownerImageInfo!!,
            selectedFriends
        ) { invitingReason ->
            ShareInviteReasonHandler(uids, role, invitingReason)
        }
    }
