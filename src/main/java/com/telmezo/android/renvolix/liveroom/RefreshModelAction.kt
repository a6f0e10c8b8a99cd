/*
 * Action that syncs the bottom bar helper with the fragment's current model when invoked.
 */
package com.telmezo.android.renvolix.liveroom

class RefreshModelAction(
    private val helper: LiveRoomBottomBarHelper,
    private val fragment: LiveRoomFragment
) : () -> Unit {
    override fun invoke() {
        helper.syncModel(fragment.model)
    }
}
