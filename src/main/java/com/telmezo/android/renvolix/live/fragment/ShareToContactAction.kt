/*
 * Opens the live invite dialog for a chosen recent contact, passing a ReferUserAction built for
 * this room as its callback.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Activity

import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.widget.share.showLiveInviteDialog

internal class ShareToContactAction(
    private val roomId: String,
    private val fragment: BaseAvFragment<*>
) : (RecentContactsItem, Activity) -> Unit {
    override fun invoke(item: RecentContactsItem, activity: Activity) {
        // liveType must already hold a value; the !! throws otherwise.
        showLiveInviteDialog(activity, item.uid, roomId, fragment.viewModel.liveType.value!!,
            ReferUserAction(
                roomId, fragment
            )
        )
    }
}
