/*
 * Relays gift-change notifications from the gift manager into the playback view model. It logs and
 * posts to the LiveData only when the new flag differs from the current value.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.gift.GiftManager
import logging.Logger

class PlaybackGiftChangeListener internal constructor(
    private val viewModel: PlaybackViewModel
) : GiftManager.GiftChangeListener {

    override fun onGiftChanged(giftChanged: Boolean) {
        if (viewModel.giftChangedLiveData.value != giftChanged) {
            Logger.tag("red...").log("getGiftInfo giftChanged=$giftChanged")
            viewModel.giftChangedLiveData.postValue(giftChanged)
        }
    }

}
