/*
 * Renders the room detail's center button from each emitted UI state. A shown state sets the
 * button's visibility, background, text, text color and click handler, while a null or hidden
 * state hides it. A click hands the state's action, converted to Int, to the fragment. If the
 * binding has no such view, emissions change nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

/**
 * 中间按钮collector
 */
class CenterButtonCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailButtonUiState?> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailButtonUiState?) {
        updateCenterButton(value)
    }

    private fun updateCenterButton(detailButtonUiState: BaseUserRoomDetailFragment.UserRoomDetailButtonUiState?) {
        fragment.mViewBinding.userDetailKtvMicroTopBtn?.let {
            // isShow is nullable, so a null flag is treated as hidden, just like a null state.
            if (detailButtonUiState != null && detailButtonUiState.isShow == true) {
                it.setVisibleOrGone(true)
                it.setBackgroundRes(detailButtonUiState.bgRes ?: 0)
                it.text = detailButtonUiState.text
                it.setTextColorRes(detailButtonUiState.textColorRes ?: 0)
                it.setOnClickListener {
                    detailButtonUiState.action?.let { action ->
                        fragment.handleCenterButtonAction(action.toInt())
                    }
                }
            } else {
                it.setVisibleOrGone(false)
            }
        }
    }
}
