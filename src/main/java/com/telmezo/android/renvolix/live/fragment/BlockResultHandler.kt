/*
 * Reacts to a Boolean block result from the live room profile card: on failure nothing happens; on
 * success the room user is marked as blocked by me, and when the current user owns the room the
 * blocked user is also kicked with reason "black".
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User

internal class BlockResultHandler(
    private val fragment: LiveUserProfileFragment,
    private val user: User
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.viewProfileModel.roomUser?.apply {
                blackByMe = true
            }
            if (fragment.mineIsOwner) {
                fragment.kickOff(user.uid, "black")
                user.uid
                UmengLogger.logEvent("live_room", "click_block_success")
            } else {
                UmengLogger.logEvent("live_room", "click_user_block_success")
            }
        }
    }
}
