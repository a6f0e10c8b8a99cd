/*
 * Shows the quick send gift button only if the user's consume count is positive and no heart gift
 * is recorded for this room today. A missing profile extra counts as zero.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.basic.utils.TimeUtils

internal suspend fun quickSendGiftCheck(viewModel: LiveViewModel) {
    val todayDate = TimeUtils.currentDate()
    // Entries are stored as date:roomId, so date d and room 42 match d:42; a missing set or entry
    // counts as not sent.
    val hasSendGift: Boolean = StoragePrefs.userLivePrefs.getStringSet("user_live_heart_gift_send_room", null)
        ?.contains("$todayDate:${viewModel.roomIdData.value ?: ""}") ?: false
    if ((AccountManager.getProfileExtra()?.consumeCnt ?: 0) > 0 && !hasSendGift) {
        viewModel.showQuickSendGiftButton.postValue(true)
    } else {
        viewModel.showQuickSendGiftButton.postValue(false)
    }
}
