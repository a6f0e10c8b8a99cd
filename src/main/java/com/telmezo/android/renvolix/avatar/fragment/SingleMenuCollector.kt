/*
 * Pushes each non-null menu list into the fragment's adapter, then resets the selection and, in
 * gift-mall mode, the filter label.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState
import kotlinx.coroutines.flow.FlowCollector

internal class SingleMenuCollector(private val fragment: AvatarMallFragment) :
    FlowCollector<List<AvatarClothesMenuUiState>?> {
    override suspend fun emit(value: List<AvatarClothesMenuUiState>?) {
        value ?: return
        fragment.mSingleMenuAdapter.refresh(value)

        // Select the first menu entry by default
        fragment.equipmentViewModel.selectSingleMenu(0)
        // The ViewModel and the adapter are both reset to index 0, dropping any earlier choice.
        fragment.mSingleMenuAdapter.modifySelect(0)

        if (fragment.equipmentViewModel.isGiftMallSingle) {
            val childTagSelectPair = fragment.equipmentViewModel.currentSingleFilterPair
            childTagSelectPair?.apply {
                // A null pair or a null first value leaves the filter label as it was.
                first?.let { fragment.mViewBinding.avatarMallFilterTxt.text = it }
            }
        }
    }
}
