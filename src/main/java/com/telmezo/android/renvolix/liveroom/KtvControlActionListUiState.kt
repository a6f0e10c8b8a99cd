package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction

/**
 * Equality compares datas element by element, so equal lists count as unchanged.
 */
data class KtvControlActionListUiState(
    val datas: List<AvatarQuickAction>,
    val onlyChangePos: Int?,
    val needPostData: Boolean,
    val setAlpha: Boolean
) {
    // The names the live-room avatar session reads these by.
    val actions: List<AvatarQuickAction> get() = datas

    val singToggle: Boolean get() = needPostData

    val isBlack: Boolean get() = setAlpha
}
