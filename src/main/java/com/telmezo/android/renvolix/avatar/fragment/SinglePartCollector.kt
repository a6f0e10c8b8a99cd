/*
 * Applies each emitted single-part state to the fragment's single-part grid. It picks a layout
 * manager by list size, refreshes the adapter, toggles the empty view and the left and right
 * button groups, then selects the first item's privId. A null state or null list changes nothing.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.avatar.bean.AvatarSinglePartUiState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class SinglePartCollector<T>(private val fragment: AvatarMallFragment) : FlowCollector<T> {
@Suppress("RedundantSuspendModifier")
suspend fun applySinglePartState(state: AvatarSinglePartUiState?) {
    state?.list?.let { list ->
        // More than 10 items: two-row horizontal grid; otherwise a five-column vertical grid.
        if (list.size > 10) {
            fragment.mViewBinding.avatarMallClothingSingleRecycler.layoutManager = GridLayoutManager(fragment.context, 2, GridLayoutManager.HORIZONTAL, false)
            // For example, 11 items give two rows that scroll sideways, with no padding.
            fragment.mViewBinding.avatarMallClothingSingleRecycler.setPadding(0, 0, 0, 0)
        } else {
            fragment.mViewBinding.avatarMallClothingSingleRecycler.layoutManager = GridLayoutManager(fragment.context, 5, GridLayoutManager.VERTICAL, false)
            // Exactly 10 items still take this branch, giving two rows of five with 8dp side
            // padding converted to pixels.
            fragment.mViewBinding.avatarMallClothingSingleRecycler.setPadding(fragment.getDpToPx(8), 0, fragment.getDpToPx(8), 0)
        }
        fragment.mSingleAdapter.refreshData(list)
        // An empty list changes visibility only when isGiftMallSingle() is true; otherwise the
        // empty view and buttons keep their previous state.
        if (list.isEmpty()) {
            if (fragment.equipmentViewModel.isGiftMallSingle()) {
                fragment.mViewBinding.avatarMallClothingSingleRecyclerEmpty.setVisible()
                // Both button groups are hidden: the buttons through setInvisible and their name,
                // icon, coin and tag views through setGone.
                fragment.mViewBinding.avatarMallLeftBtn.setInvisible()
                fragment.mViewBinding.avatarMallLeftName.setGone()
                fragment.mViewBinding.avatarMallLeftIcon.setGone()
                fragment.mViewBinding.avatarMallLeftCoin.setGone()
                fragment.mViewBinding.avatarMallLeftTag.setGone()
                fragment.mViewBinding.avatarMallRightBtn.setInvisible()
                fragment.mViewBinding.avatarMallRightName.setGone()
                fragment.mViewBinding.avatarMallRightIcon.setGone()
                fragment.mViewBinding.avatarMallRightCoin.setGone()
                fragment.mViewBinding.avatarMallRightTag.setGone()
            }
        } else {
            // This branch never touches the left and right tag views, so they keep whatever
            // visibility they had before.
            fragment.mViewBinding.avatarMallClothingSingleRecyclerEmpty.setGone()
            fragment.mViewBinding.avatarMallLeftBtn.setVisible()
            fragment.mViewBinding.avatarMallLeftName.setVisible()
            fragment.mViewBinding.avatarMallLeftIcon.setVisible()
            fragment.mViewBinding.avatarMallLeftCoin.setVisible()
            fragment.mViewBinding.avatarMallRightBtn.setVisible()
            fragment.mViewBinding.avatarMallRightName.setVisible()
            fragment.mViewBinding.avatarMallRightIcon.setVisible()
            fragment.mViewBinding.avatarMallRightCoin.setVisible()
        }
        // An empty list or a null privId on the first entry skips the selection.
        list.getOrNull(0)?.privId?.let {
            fragment.modifySelectSinglePartAdapter(it)
        }
    }
}

override suspend fun emit(value: T) {
    applySinglePartState(value as AvatarSinglePartUiState?)
}
}
