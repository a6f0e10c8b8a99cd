package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic

data class AvatarViewUiState(
    val show: Boolean,
    val micList: List<RoomChatMic>? = null,
    val singerUid: String? = null,
    val size: Int = 0,
    // Flips on each real change of the mic list, so equal lists still make a new state.
    val micListToggle: Boolean = false,
    val resReady: Boolean = false,
    val designChangeIndex: Int? = null,
    // Flips when a mic's avatar design changes in place, so the state differs from the last one.
    val designChangeToggle: Boolean? = null,
    val needSendData: Boolean? = null,
    val needPlayDefaultAction: Boolean = true,
    val isSinging: Boolean = false
) {
    /**
     * True only if some mic entry's user uid matches the current account; null entries do not
     * match, and a null list gives false.
     */
    fun hasValidMicUser(): Boolean {
        return micList?.any {
            AccountManager.instance.isSameUid(it?.user?.uid)
        } ?: false
    }
}
