/*
 * Switches the mall screen between two layouts driven by the home view model's selected-tab flow.
 * mallTabCollector hands each emitted position to TabSelectionCollector. MallTabCollector casts
 * each emitted value to Number and applies it: position 1 shows the single-item list and menu, and
 * any other position shows the group pager with both side buttons.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AvatarMallFragment.mallTabCollector() {
    homeViewModel.mallCurrentSelectTabPosition.collect(TabSelectionCollector(this))
}

/**
 * T is unchecked, so emit relies on every value being a Number.
 */
internal class MallTabCollector<T>(private val fragment: AvatarMallFragment) : FlowCollector<T> {
@Suppress("RedundantSuspendModifier")
suspend fun applyMallTab(idx: Int) {
    if (idx == 1) {
        fragment.mViewBinding.avatarMallGroupViewPager.setGone()
        fragment.mViewBinding.avatarMallClothingSingleRecycler.setVisible()
        fragment.mViewBinding.avatarMallDivider.setVisible()
        fragment.mViewBinding.avatarMallMenuRecycler.setVisible()
        fragment.mViewBinding.avatarMallIndicatorTxt.setGone()
        // When no single filter pair exists, the filter text keeps its previous value.
        fragment.equipmentViewModel.getCurrentSingleFilterPair()?.first?.let { filterName ->
            fragment.mViewBinding.avatarMallFilterTxt.text = filterName
        }
        // The view model and the adapter are both reset to menu 0 so the highlighted item matches
        // the selection.
        fragment.equipmentViewModel.selectSingleMenu(0)
        fragment.mSingleMenuAdapter.modifySelect(0)

        // For the gift mall, the filter label is read again after selectSingleMenu(0) has run.
        if (fragment.equipmentViewModel.isGiftMallSingle()) {
            fragment.equipmentViewModel.getCurrentSingleFilterPair()?.first?.let { filterName ->
                fragment.mViewBinding.avatarMallFilterTxt.text = filterName
            }
        }
        // A null description clears the top text instead of leaving the other tab's text in place.
        fragment.mViewBinding.avatarMallTopInfo.text = fragment.homeViewModel.getMallInstructionDesc(fragment.equipmentViewModel.getCurrentToUid()) ?: ""
    } else {
        fragment.mViewBinding.avatarMallGroupViewPager.setVisible()
        fragment.mViewBinding.avatarMallClothingSingleRecycler.setGone()
        fragment.mViewBinding.avatarMallDivider.setGone()
        fragment.mViewBinding.avatarMallMenuRecycler.setGone()
        fragment.mViewBinding.avatarMallIndicatorTxt.setVisible()
        // The single list's empty placeholder is hidden here because the single branch never
        // touches it.
        fragment.mViewBinding.avatarMallClothingSingleRecyclerEmpty.setGone()
        fragment.mViewBinding.avatarMallLeftBtn.setVisible()
        fragment.mViewBinding.avatarMallLeftName.setVisible()
        fragment.mViewBinding.avatarMallLeftIcon.setVisible()
        fragment.mViewBinding.avatarMallLeftCoin.setVisible()
        fragment.mViewBinding.avatarMallRightBtn.setVisible()
        fragment.mViewBinding.avatarMallRightName.setVisible()
        fragment.mViewBinding.avatarMallRightIcon.setVisible()
        fragment.mViewBinding.avatarMallRightCoin.setVisible()
        fragment.equipmentViewModel.getCurrentFilterPair()?.first?.let { filterName ->
            fragment.mViewBinding.avatarMallFilterTxt.text = filterName
        }
        fragment.mViewBinding.avatarMallTopInfo.text = fragment.homeViewModel.getMallInstructionDesc(fragment.equipmentViewModel.getCurrentToUid()) ?: ""
        // The mall is reset before the tab at the stored real position is selected again.
        fragment.homeViewModel.resetMall()
        // Second argument left at its default.
        fragment.homeViewModel.selectMallTab(fragment.homeViewModel.mallCurrentSelectTabRealPosition)
    }
}

override suspend fun emit(value: T) {
    // A non-Number value throws ClassCastException. Fractions truncate, so 1.7 becomes 1 and
    // selects single mode.
    applyMallTab((value as Number).toInt())
}
}
