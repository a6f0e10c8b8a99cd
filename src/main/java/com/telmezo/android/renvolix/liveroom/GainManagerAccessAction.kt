/*
 * A no-argument callback that asks the helper's view model for manager access.
 */
package com.telmezo.android.renvolix.liveroom

internal class GainManagerAccessAction(private val helper: LiveRoomChatViewHelper) : () -> Unit {
    override fun invoke() {
        helper.delegate.gViewModel().gainManagerAccess()
    }
}
