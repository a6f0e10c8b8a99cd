/*
 * Renders each emitted mall panel state onto AvatarMallFragment's views, and null emissions are
 * ignored. Header text, tags, selector and filter rows are updated first, then slot height and
 * coin balance are refreshed. Only when checkVisible() passes is the group mall filled and the
 * pager moved to the selected tab.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarMallPanelUiState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarMallStateCollector(
    private val fragment: AvatarMallFragment,
) : FlowCollector<AvatarMallPanelUiState?> {
    override suspend fun emit(value: AvatarMallPanelUiState?) {
        renderPanel(value)
    }

    @Suppress("MAGIC_NUMBER")
    private suspend fun renderPanel(state: AvatarMallPanelUiState?) {
        state ?: return
        fragment.apply {
            mViewBinding.avatarMallTopInfo.text = homeViewModel.getMallInstructionDesc(equipmentViewModel.getCurrentToUid()) ?: ""
            state.tagList?.let(fragment::refreshClothesTag)
            // Only an explicit true shows the selector, so null hides it just like false.
            if (state.showSelectUser == true) {
                mViewBinding.avatarMallTopSelectUserContainer.setVisible()
            } else {
                mViewBinding.avatarMallTopSelectUserContainer.setGone()
            }
            if (state.filterMap.isNullOrEmpty()) {
                mViewBinding.avatarMallFilter.setGone()
            } else {
                mViewBinding.avatarMallFilter.setVisible()
                mViewBinding.avatarMallFilterTxt.text =
                    (if (equipmentViewModel.isGiftMallSingle) {
                        equipmentViewModel.currentSingleFilterPair
                    } else {
                        equipmentViewModel.currentFilterPair
                    })?.first.toString()
            }
            equipmentViewModel.recordGiftSlotHeight()
            updateCoinBalance()
            if (checkVisible()) {
                equipmentViewModel.fillGroupMall()
                // The pager position is offset by the adapter's base, so a base of 500 and tab 3
                // give item 503, reached without animation.
                mViewBinding.avatarMallGroupViewPager.setCurrentItem(
                    mPageAdapter.baseFirstPosition + homeViewModel.mallCurrentSelectTabRealPosition,
                    false
                )
                homeViewModel.selectMallTab(homeViewModel.mallCurrentSelectTabRealPosition)
            }
        }
    }
}
