/*
 * Waits a configured number of seconds, then posts the popup config to the view model's special
 * gift dialog LiveData.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig

import kotlinx.coroutines.delay

internal class SpecialGiftDialogDelay(
    private val isConflict: Boolean, private val config: LivePopupConfig, private val viewModel: LiveRoomViewModel
) {
    suspend fun showAfterDelay() {
        // A conflict uses conflictDelaySec, otherwise delaySce; a value of 3 waits 3000 ms.
        if (isConflict) {
            delay(config.conflictDelaySec * 1000L)
        } else {
            delay(config.delaySce * 1000L)
        }
        viewModel.showLimitSpecialGiftDialog.postValue(config)
    }
}
