/*
 * On click, logs the event and asks the fragment to flip the room user's mute state, read from a
 * shared BooleanRef.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.UmengLogger
import kotlin.jvm.internal.Ref.BooleanRef

internal class MuteClickAction(
    private val fragment: LiveUserProfileFragment,
    private val isDisabledChat: BooleanRef
) : () -> Unit {
    override fun invoke() {
        UmengLogger.logEvent("live_room", "fam_click_mute")
        val uid = fragment.viewProfileModel.roomUser!!.user!!.uid
        fragment.isDisableChat(uid, !isDisabledChat.element)
    }

}
