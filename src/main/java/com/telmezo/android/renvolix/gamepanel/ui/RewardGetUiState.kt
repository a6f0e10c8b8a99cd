package com.telmezo.android.renvolix.gamepanel.ui

import androidx.annotation.StringRes
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInHeadBorderRewardItemBean

/**
 * isUpdateStateFlow is the only var; changing it also changes equals and hashCode.
 */
data class RewardGetUiState(
    @StringRes val title: Int,
    val descVisible: Boolean,
    val rewards: List<GameSignInHeadBorderRewardItemBean>?,
    @StringRes val btn: Int,
    val action: PlayStatus,
    val isOnlyRefreshList: Boolean,
    var isUpdateStateFlow: Boolean
) {
    val onlyRefreshList: Boolean get() = isOnlyRefreshList
}
