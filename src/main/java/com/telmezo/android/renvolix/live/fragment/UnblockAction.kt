/*
 * Clears the blocked-by-me flag on the profile's room user, if one is set, and logs an unblock
 * success event.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.UmengLogger

internal class UnblockAction(
    private val fragment: LiveUserProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewProfileModel.roomUser?.apply {
            blackByMe = false
        }
        UmengLogger.logEvent("live_room", "click_user_unblock_success")
    }
}
