/*
 * Receives gift-change notifications, stores the flag on the view model and refreshes the gift
 * badge only when the flag differs from the stored one.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

import logging.Logger

class GiftChangeListener internal constructor(private val viewModel: LiveRoomViewModel) : GiftManager.GiftChangeListener {
    override fun onGiftChanged(it: Boolean) {
        Logger.withTag("red...").d("getGiftInfo giftChanged=${viewModel.giftChanged}")
        // Repeated identical notifications are skipped: true followed by true updates the badge
        // and logs the red dot once.
        if (viewModel.giftChanged != it) {
            viewModel.giftChanged = it
            viewModel.updateGiftBadge()
            if (viewModel.giftChanged) {
                LiveRoomLog.logGiftRedDotShow("dot")
            }
        }
    }
}
