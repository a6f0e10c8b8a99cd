/*
 * Takes each emitted list of clothes-state pages, installs the fragment's page adapter on the
 * group pager, refreshes it and jumps to the selected tab; null emissions change nothing.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import kotlinx.coroutines.flow.FlowCollector

internal class MallPageCollector<T>(private val fragment: AvatarMallFragment) : FlowCollector<T> {
@Suppress("RedundantSuspendModifier")
suspend fun applyMallPages(pages: List<List<AvatarClothesUiState>>?) {
    pages?.let {
        fragment.mViewBinding.avatarMallGroupViewPager.adapter = fragment.mPageAdapter
        fragment.mPageAdapter.refreshData(it)
        // The target item is baseFirstPosition plus the stored tab index, so a base of 100 and tab
        // 2 give item 102, with no smooth scroll.
        fragment.mViewBinding.avatarMallGroupViewPager.setCurrentItem(fragment.mPageAdapter.baseFirstPosition + fragment.homeViewModel.mallCurrentSelectTabRealPosition, false)
    }
}

override suspend fun emit(value: T) {
    applyMallPages(value as List<List<AvatarClothesUiState>>?)
}
}
