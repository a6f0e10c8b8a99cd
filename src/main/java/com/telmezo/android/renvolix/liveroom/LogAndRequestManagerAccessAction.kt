/*
 * Records an Umeng analytics event for the authority request, then asks the helper's view model
 * for manager access.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.log.UmengLogger

internal class LogAndRequestManagerAccessAction(private val helper: LiveRoomChatViewHelper) : () -> Unit {
    override fun invoke() {
        UmengLogger.logEvent("ktv_room", "fam_get_authority")
        helper.delegate.gViewModel().gainManagerAccess()
    }
}
