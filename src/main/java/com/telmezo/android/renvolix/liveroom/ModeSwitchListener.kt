/*
 * On a mode pick, clears the bottom bar's mode state, then switches the model to that mode as
 * user-driven.
 */
package com.telmezo.android.renvolix.liveroom

class ModeSwitchListener(
    private val helper: LiveRoomBottomBarHelper,
    private val fragment: LiveRoomFragment
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        helper.resetModeState()
        fragment.model.switchToMode(mode, fromUser = true)
    }
}
