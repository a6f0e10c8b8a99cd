/*
 * Handles a Boolean kick-out result: it always logs the click, and on success clears the user's
 * blacklist flag and toggles the block with reason "kickoff". In every case it marks the user as
 * blocked by me and kicks the room user.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.toggleUserBlock

internal class KickOutResultHandler(
    private val user: User,
    private val fragment: LiveUserProfileFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        UmengLogger.logEvent("live_room", "fam_click_kickout")
        if (success) {
            user.isInBlackList = false
            toggleUserBlock(user, "kickoff")
        }
        user.blackByMe = true
        val uid = fragment.viewProfileModel.roomUser!!.user!!.uid
        fragment.kickOff(uid)
    }
}
