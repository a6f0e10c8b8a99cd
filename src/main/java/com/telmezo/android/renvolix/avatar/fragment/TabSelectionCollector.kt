/*
 * Each (position, fromClick) pair goes through onTabSelected: only click-driven selections move
 * the pager, offset by baseFirstPosition, while every selection logs an event named by whether the
 * view model reports the avatar home.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.log.AppLog
import kotlinx.coroutines.flow.FlowCollector

// Moves the pager to the selected tab when requested and logs the tab entry.
internal class TabSelectionCollector(private val fragment: AvatarMallFragment) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        onTabSelected(value)
    }

    suspend fun onTabSelected(pair: Pair<Int, Boolean>) = with(fragment) {
        val pos = pair.first
        val fromClick = pair.second
        if (fromClick) {
            // Example: baseFirstPosition 100 and pos 2 select page 102; false jumps there without
            // a smooth scroll.
            mViewBinding.avatarMallGroupViewPager.setCurrentItem(mPageAdapter.baseFirstPosition + pos, false)
        }
        AppLog.logEvent(
            "avatar",
            if (equipmentViewModel.isAvatarHome()) {
                "mall_tab_enter"
            } else {
                "gift_panel_tab_enter"
            },
            mapOf(
                "tab_name" to homeViewModel.getMallTabNameByPos(pos).toString()
            ),
        )
    }
}
