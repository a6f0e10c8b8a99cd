package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import kotlinx.coroutines.delay

/**
 * Waits a configured number of seconds, then posts config to limitSpecialGiftLiveData if showing
 * is still allowed.
 */
internal suspend fun LiveViewModel.limitGiftDialogCoroutine(
    isConflict: Boolean,
    config: LivePopupConfig
) {
    if (isConflict) {
        // Values are in seconds, so 3 waits 3000 ms.
        delay(config.conflictDelaySec * 1000L)
    } else {
        delay(config.delaySce * 1000L)
    }
    // Checked after the wait, so a flag cleared during the delay stops the post.
    if (canShowLimitSpecialGiftDialog) {
        limitSpecialGiftLiveData.postValue(config)
    }
}
