/*
 * On each non-null KTV sub type, redraws the bottom bar and sub type UI and updates the more
 * dialog.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

class SubTypeFlowCollector(
    private val helper: LiveRoomBottomBarHelper
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value == null) {
            return
        }
        helper.refreshBottomBar()
        helper.updateSubTypeUi()
        if (helper.getMoreDialogFragment()?.isAdded == true &&
            helper.getMoreDialogFragment()?.isVisible == true
        ) {
            // A sub type of 0 is passed as true; any other value is passed as false.
            helper.getMoreDialogFragment()?.updateKtvSubType(value == 0)
        }
    }
}
