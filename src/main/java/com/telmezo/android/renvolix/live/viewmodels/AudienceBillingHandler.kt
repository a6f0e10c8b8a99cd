/*
 * Builds the callback run with a Boolean result; only a true result for an audience member acts. A
 * lucky-turn popup config for roomType starts the delayed wheel-of-fortune flow, or in liveType 0
 * the limited special gift check runs. A stored pending flag instead schedules the tip reset, and
 * either launch is kept in wheelOfFortuneJob.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.utils.launchWithScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun LiveViewModel.audienceBillingHandler(
    roomType: String
): (Boolean) -> Unit {
    return {
        if (it && isAudience()) {
            // A stored true flag makes isNeedShow false, which skips the popup and runs the reset
            // below.
            val isNeedShow = !StoragePrefs.tipRecordPrefs.getBoolean("tip_record_wheel_of_fortune_is_pending_need_show", false)
            // The elvis branch is taken when no config exists for roomType or isNeedShow is false.
            RoomPopupManager.instance.findLuckyTurnPopup(roomType)?.takeIf { isNeedShow }?.let {
                wheelOfFortuneJob = viewModelScope.launchWithScope {
                    wheelOfFortuneDelayCoroutine(it)
                }
            } ?: if (liveType.value == 0) {
                // No wheel of fortune popup to show
                checkAndShowLimitSpecialGiftDialog(false)
            } else Unit
            if (!isNeedShow) {
                wheelOfFortuneJob = viewModelScope.launch(Dispatchers.Main) {
                    // Here it is the outer Boolean, which is always true at this point.
                    wheelOfFortuneTipResetCoroutine(it)
                }
            }
        }
    }
}
