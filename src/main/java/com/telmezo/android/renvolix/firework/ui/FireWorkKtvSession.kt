/*
 * Watches the room repository's together flow and tracks whether the current bean's endTime is
 * still ahead of server time. Each emission updates the "fire_together" social value, clears it
 * with -1 when the countdown lapses, adds traffic and social-mode flags to the bean, and passes it
 * to one shared FireworkDispatch for float, countdown and composite-gift updates. Gift sends go
 * either through a tip-and-confirm path or straight to sendPaidGift.
 */
package com.telmezo.android.renvolix.firework.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchInScope

class FireWorkKtvSession(model: LiveRoomViewModel) {
    val liveRoomViewModel = model

    /**
     * True only while the latest bean is non-null and its endTime is after server time. Both the
     * collector and dispatchCountdownProgress write it, and either one clears the social value on
     * a true-to-false change.
     */
    private var countingDown = false

    val floatController = FireworkDispatch()

    // The float dispatch under the names the live room's presenters read it by.
    val dispatch: FireworkDispatch get() = floatController

    fun dispatch(): FireworkDispatch = floatController

    /** The session's firework events (its dispatch, whose flow() gives the composite gifts). */
    fun events(): FireworkDispatch = floatController

    fun fireworkUi(): FireworkDispatch = floatController

    val fireWorkStateLiveData: FireworkDispatch get() = floatController

    init {
        liveRoomViewModel.launchInCoroutine {
            launchInScope {
                liveRoomViewModel.roomRepository.togetherFlow().collect {
                    // The earlier flag is captured first, so the clearing step below sees the
                    // transition rather than the new state.
                    val wasCountingDown = countingDown
                    countingDown = it != null && it.endTime > ServerConfig.currentTime()
                    if (it != null) {
                        // Worked example: millis 10000, duration 5000, endTime 8000, server time
                        // 9000 gives (10000 - 6000) / 1000 = 4.
                        val socialValue = (System.currentTimeMillis() - (it.duration - it.endTime +
                                ServerConfig.currentTime())) / 1000
                        liveRoomViewModel.socialSession.setSocialValue(
                                "fire_together", socialValue)
                    }
                    // Only a falling edge clears the value, so a null bean that arrives while no
                    // countdown is running sends no -1.
                    if (wasCountingDown && !countingDown) {
                        // -1 clears the social value when the countdown ends here.
                        liveRoomViewModel.socialSession.setSocialValue("fire_together", -1L)
                    }
                    updateFloatData(it)
                }
            }
        }
    }

    fun dispatchCountdownProgress() {
        // Once the countdown has ended, polling does nothing until a new emission from the
        // collector sets the flag again.
        if (!countingDown) {
            return
        }
        // Reads the flow's current value rather than collecting, so this call sees the same bean
        // the collector last handled.
        val it = liveRoomViewModel.roomRepository.togetherFlow().value
        countingDown = it != null && it.endTime > ServerConfig.currentTime()
        if (!countingDown) {
            liveRoomViewModel.socialSession.setSocialValue("fire_together", -1L)
        }

        liveRoomViewModel.launchInCoroutine {
            if (null == it) return@launchInCoroutine

            floatController.dispatchCountdownProgress(it)
        }
    }

    /**
     * The bean is changed in place before it is dispatched, so the float, countdown and composite
     * dispatches all see the new flags. A null bean still reaches dispatchFloatData but skips the
     * countdown and composite dispatches.
     */
    suspend fun updateFloatData(it: FireworkTogetherBean?) {
        if (it != null) {
            it.trafficShow = liveRoomViewModel.socialSession.audioFlow().value != null ||
                    liveRoomViewModel.socialSession.videoFlow().value != null
            it.socialMode = liveRoomViewModel.roomRepository.socialMode
            it.canShowBySocialKtv = liveRoomViewModel.socialSession.currentSocialMode() == "fire_together"
        }

        dispatchFloatData(it)

        if (it == null) {
            return
        }
        floatController.dispatchCountdownProgress(it)
        floatController.dispatchCompositeGift(it)
    }

    private suspend fun dispatchFloatData(it: FireworkTogetherBean?) {
        floatController.dispatchSendGift(it) {
            if (it == null) {
                return@dispatchSendGift
            }
            // Tip path: the sender is userForSendGift, or else the current account. It sends with
            // button type "2", but sending to one's own uid shows an error text instead. The tip
            // is dismissed only when change is true and the send succeeds.
            if (floatController.shouldShowTip()) {
                liveRoomViewModel.launchInCoroutine {
                    val user = liveRoomViewModel.userForSendGift ?:
                            AccountManager.currentUser ?: return@launchInCoroutine
                    floatController.dispatchReceivedGift(user, it) { change ->
                        liveRoomViewModel.launchInCoroutine {
                            if (!AccountManager.isSameUid(user.uid)) {
                                val param = HashMap<String, String>()
                                param["together_button_type"] = "2"
                                liveRoomViewModel.sendPaidGift(it.giftId, user.uid, param, success = {
                                    if (change) {
                                        floatController.dismissTip()
                                    }
                                }, fail = null)
                            } else {
                                floatController.emitText(null, R.string.together_cannot_give_heart_error)
                            }
                        }
                    }
                }
            } else {
                // Direct path: sends with button type "1". The uid can be null here when neither
                // user is set.
                val user = liveRoomViewModel.userForSendGift ?:
                        AccountManager.currentUser
                val uid = user?.uid

                val param = HashMap<String, String>()
                param["together_button_type"] = "1"
                liveRoomViewModel.sendPaidGift(it.giftId, uid, param, null, null)
            }
        }

    }
}
