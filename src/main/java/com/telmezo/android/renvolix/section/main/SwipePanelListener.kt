/*
 * Logs a sticky-panel-show event each time the swipe menu reports that the right menu has opened;
 * the other flag is ignored.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.AppLog

/**
 * Swipe 菜单监听器：用于日志上报
 */
class SwipePanelListener : MessageSwipeRecyclerView.SwipeMenuShowListener {
    override fun onSwipeMenuChanged(showRightCloseLeft: Boolean, showLeftCloseRight: Boolean) {
        if (showRightCloseLeft) {
            AppLog.logLabelEvent("message", "sticky_panel_show")
        }
    }
}
