package com.telmezo.android.renvolix.liveroom.components

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchInScope

class GiftGameplayPresenter {

    fun bindViewModel(model: ViewModel) {
        if (model is LiveRoomViewModel) {
            model.relayItems.observeForever {
                model.socialSession.refreshSession()
                applyRelayState(model)
            }

            model.relayCountdown.observeForever {
                if (it > 0 && !model.relayItems.value.isNullOrEmpty()) {
                    // Assumes a 120-second relay window: 60 seconds left gives 50, and 30 gives
                    // 25. The float divisor keeps the result from truncating to 0.
                    val progress = (100 * (it / 120f)).toInt()
                    model.socialSession.updateRelayProgress(progress)
                    relayProgress?.progress = progress
                } else {
                    // Runs when the countdown reaches zero or no relay items remain.
                    model.showNextRelayGiftOrHide()
                }
            }
            model.relayGift.observeForever {
                model.socialSession.refreshSession()
                // A gift id of exactly 0 stops here after the session refresh. A null id still
                // goes on to the icon and text loaders.
                if (it != null && it == 0L) return@observeForever
                relayGiftIcon?.let { giftIcon ->
                    GiftManager.loadGiftImage(giftIcon, it, "relay")
                }
                relayTimeView?.let { timeView ->
                    timeView.text = GiftManager.giftResourceMap[it]?.relayGiftText ?: ""
                }
            }
            model.seriesGiftInfo.observeForever { info ->
                if (info != null) {
                    model.socialSession.setSeriesLeftSeconds(info.leftSeconds)
                    // Start time in seconds, derived from how much of the series has already elapsed
                    val startSeconds = System.currentTimeMillis() / 1000 - (info.totalSeconds - info.leftSeconds)
                    // With now = 1000 s, totalSeconds = 300 and leftSeconds = 120, the start is
                    // 1000 - 180 = 820.
                    model.socialSession.markGameplayStart("series", startSeconds)
                }
                // Runs even when info is null.
                refreshGiftComboIfNeeded()
            }

            lifecycleOwner.launchAndRepeatWithVLF {
                launchInScope {
                    viewModel.socialSession.shouldDisplayGroupFlow.collect {
                        // Null emissions are ignored, so the view keeps its last visibility.
                        if (it != null) {
                            setViewVisible(trafficBoxView, it)
                        }
                    }
                }
                launchInScope {
                    viewModel.socialSession.shouldHideVideoBackgroundFlow.collect {
                        if (it != null) {
                            giftGameplayLayout?.findViewById<ConstraintLayout>(2131367551)?.let { layout ->
                                if (it) {
                                    layout.setBackgroundResource(2131231701)
                                } else {
                                    layout.setBackgroundResource(2131231711)
                                }
                            }
                            setViewVisible(giftGameplayLayout, it)
                        }
                    }
                }
                launchInScope {
                    // Each reload reapplies the combo, the quick-gift button and the relay state.
                    viewModel.roomRepository.shouldReloadFlow.collect {
                        refreshGiftComboIfNeeded()
                        quickGiftView?.showOrHideGiftBtn()
                        applyRelayState(viewModel)
                    }
                }
                launchInScope {
                    luckyBagManager.isReportComplete.collect {
                        updateLuckyBagLayout()
                    }
                }
                launchInScope {
                    viewModel.socialSession.socialStateFlow.collect(SocialSessionStateCollector(this@GiftGameplayPresenter))
                }
            }
        }
    }

    /**
     * The default seat type resets the relay visuals and shows full progress. The name and head
     * image change only when relayScreenName is non-empty. Other seat types sync the relay timer
     * instead.
     */
    private fun applyRelayState(model: LiveRoomViewModel) {
        val sessionState = model.socialSession.socialStateFlow.value
        if (sessionState.seatType == RoomSeatInfo.SEAT_TYPE_DEFAULT) {
            resetRelaySectionVisuals()
            relayProgress?.progress = 100
            if (!TextUtils.isEmpty(model.relayScreenName)) {
                relayName?.text = model.relayScreenName
                relayHeadIcon?.let { head ->
                    head.setImageURI(null)
                }
            }
            return
        }
        syncRelayTimerState()
    }
}
