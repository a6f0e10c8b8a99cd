/*
 * A no-argument callback that turns off family applications through the helper's view model.
 */
package com.telmezo.android.renvolix.liveroom

internal class DisableFamilyApplyAction(private val helper: LiveRoomChatViewHelper) : () -> Unit {
    override fun invoke() {
        helper.delegate.gViewModel().setFamilyCanApply(false)
    }
}
