/*
 * Adapts a recent-contact selection callback to shareUserToContact, sharing the fixed user with
 * whichever contact and activity are passed in.
 */
package com.telmezo.android.renvolix.section.me

import android.app.Activity
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.widget.share.shareUserToContact

class ShareToRecentContact(
    private val user: User,
) : (RecentContactsItem, Activity) -> Unit {
    override fun invoke(item: RecentContactsItem, activity: Activity) {
        shareUserToContact(activity, user, item)
    }
}
