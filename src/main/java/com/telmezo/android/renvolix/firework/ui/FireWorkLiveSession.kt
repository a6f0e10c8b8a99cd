package com.telmezo.android.renvolix.firework.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.launchInScope

/**
 * Collects the view model's firework data for as long as the view model's coroutine runs and sends
 * each emission to one FireworkDispatch, which handles the gift button, countdown and composite
 * gift.
 */
class FireWorkLiveSession(val viewModel: LiveViewModel) {

    val fireworkManager: FireworkDispatch

    /** fireworkManager under the names the live screen uses. */
    val fireworkDispatch: FireworkDispatch
        @JvmName("fireworkDispatchValue") get() = fireworkManager

    fun getFireworkDispatch(): FireworkDispatch = fireworkManager
    /**
     * Set by the collector and by dispatchCountdownProgress; it is true only while the latest data
     * has an endTime later than ServerConfig.getCurrentTime().
     */
    private var countdownRunning = false

    init {
        fireworkManager = FireworkDispatch()
        viewModel.launchInCoroutine {
            launchInScope {
                viewModel.fireworkDataFlow.collect { data ->
                    // The countdown keeps running only while the firework has not ended yet
                    countdownRunning = data != null && data.endTime > ServerConfig.getCurrentTime()
                    // Called even when data is null, so the send-gift handler is still passed to
                    // dispatchSendGift; the handler itself does nothing on null.
                    dispatchFloatData(data)
                    if (data != null) {
                        fireworkManager.dispatchCountdownProgress(data)
                    }
                    if (data != null) {
                        fireworkManager.dispatchCompositeGift(data)
                    }
                }
            }
        }
    }

    /**
     * The lambda handed to dispatchSendGift picks one of three paths: the anchor only gets the
     * host text, a shown tip leads to the received-gift flow, and any other case sends the gift
     * directly with type "1".
     */
    private suspend fun dispatchFloatData(data: FireworkTogetherBean?) {
        fireworkManager.dispatchSendGift(data) {
            data ?: return@dispatchSendGift
            if (viewModel.isAnchor) {
                viewModel.launchInCoroutine {
                    fireworkManager.emitText(null, R.string.live_firework_host_trigger)
                }
                return@dispatchSendGift
            }
            if (fireworkManager.shouldShowTip()) {
                viewModel.launchInCoroutine {
                    // Uses the current account when the owner is null; if both are null, nothing
                    // is dispatched.
                    val user = viewModel.owner.value ?: AccountManager.currentUser ?: return@launchInCoroutine
                    fireworkManager.dispatchReceivedGift(user, data) { isTipShown ->
                        viewModel.launchInCoroutine {
                            if (AccountManager.isSameUid(user.uid)) {
                                fireworkManager.emitText(null, R.string.live_firework_host_trigger)
                            } else {
                                // The tip path sends type "2", and the tip is dismissed only in
                                // the send callback and only if it was shown.
                                viewModel.sendGift(data.giftId, hashMapOf(Pair("together_button_type", "2")), {
                                    if (isTipShown) {
                                        fireworkManager.dismissTip()
                                    }
                                })
                            }
                        }
                    }
                }
                return@dispatchSendGift
            }
            viewModel.sendGift(data.giftId, hashMapOf(Pair("together_button_type", "1")))
        }
    }

    /**
     * If endTime is 1000 and the time is 1200, the flag becomes false, yet this call still
     * dispatches once; later calls return early until the flow emits again.
     */
    fun dispatchCountdownProgress() {
        if (!countdownRunning) return
        val data = viewModel.fireworkDataFlow.value
        countdownRunning = data != null && data.endTime > ServerConfig.getCurrentTime()
        viewModel.launchInCoroutine {
            if (data != null) {
                fireworkManager.dispatchCountdownProgress(data)
            }
        }
    }
}
