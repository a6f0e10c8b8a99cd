/*
 * Turns firework-together beans into UI state and pushes it through coroutine flows. State flows
 * hold the latest countdown banner, size, position and progress values, while shared flows carry
 * one-off events: composite gift animations, the received-gift dialog and text messages. Gift
 * details are looked up in GiftManager by gift id, with a null icon and zero coins when no item is
 * found. A per-instance cached flag, backed by default preferences, decides whether the dialog tip
 * is shown. Every dispatch method suspends because it emits.
 */
package com.telmezo.android.renvolix.firework.ui

import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import giftevent.CompositeGiftEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the firework together UI state flows and dispatches updates to them. */
class FireworkDispatch {

    /**
     * Null means no countdown banner; dispatchSendGift emits null both for a missing bean and for
     * a hidden one.
     */
    private val countdownState = MutableStateFlow<FireworkFloatUiState?>(null)
    val countdownFlow: StateFlow<FireworkFloatUiState?> = countdownState

    private val sizeState = MutableStateFlow<Pair<Int, Int>?>(null)
    val sizeFlow: StateFlow<Pair<Int, Int>?> = sizeState
    private val mainProgressState = MutableStateFlow(0)
    val mainProgressFlow: StateFlow<Int> = mainProgressState
    private val socialProgressState = MutableStateFlow(0)
    val socialProgressFlow: StateFlow<Int> = socialProgressState

    private val positionState = MutableStateFlow<Pair<Int, Int>?>(null)
    val positionFlow: StateFlow<Pair<Int, Int>?> = positionState

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the event,
     * and events emitted while nobody collects are dropped.
     */
    private val compositeGiftEvents = MutableSharedFlow<CompositeGiftEvent>()
    val compositeGiftFlow: SharedFlow<CompositeGiftEvent> = compositeGiftEvents

    fun flow(): SharedFlow<CompositeGiftEvent> = compositeGiftFlow

    private val receivedGiftEvents = MutableSharedFlow<SendGiftDialogUiState>()
    val receivedGiftFlow: SharedFlow<SendGiftDialogUiState> = receivedGiftEvents

    private val textEvents = MutableSharedFlow<Pair<String?, Int?>>()
    val textFlow: SharedFlow<Pair<String?, Int?>> = textEvents

    /**
     * The tip flag is read when the event is dispatched, so a dismissal made earlier in the
     * session applies to the next dialog.
     */
    suspend fun dispatchReceivedGift(toUser: User, fireworkBean: FireworkTogetherBean, sendCallback: (Boolean) -> Unit) {
        val giftItem = GiftManager.getGiftItem(fireworkBean.giftId)
        val uiState = SendGiftDialogUiState(
                toUser.avatarUrl,
                toUser.screenName,
                giftItem?.iconUrl?.panel,
                giftItem?.coinCount ?: 0,
                fireworkBean.giftId,
                shouldShowTip(), sendCallback
        )
        receivedGiftEvents.emit(uiState)
    }

    fun shouldShowTip(): Boolean {
        // Lazily read once from preferences; the tip is shown until it has been dismissed
        if (tipShownInSession == null) {
            val prefs = StoragePrefs.defaultPrefs
            // A stored 0 or a missing key means the tip was never dismissed, so it is shown;
            // dismissTip writes 1.
            tipShownInSession = prefs.getInt("firework_together_tip", 0) == 0
        }
        return tipShownInSession ?: true
    }

    private var tipShownInSession: Boolean? = null

    fun dismissTip() {
        val prefs = StoragePrefs.defaultPrefs
        val action = 1
        // The cache is cleared first, so shouldShowTip returns false at once even though apply()
        // writes to storage asynchronously.
        tipShownInSession = false
        prefs.edit().putInt("firework_together_tip", action).apply()
    }

    suspend fun emitText(text: String?, resId: Int?) {
        textEvents.emit(Pair(text, resId))
    }

    suspend fun dispatchCompositeGift(it: FireworkTogetherBean) {
        // Nothing is emitted when the gift item or its composite sets are missing.
        GiftManager.getGiftItem(it.giftId)?.compositeGiftSets?.let { giftSets ->
            val url = GiftManager.getGiftResPath(giftSets[it.urlKey], it.giftId)
            val bgUrl = giftSets[it.bgUrlKey]
            compositeGiftEvents.emit(CompositeGiftEvent(url, bgUrl, it.giftId))
        }
    }

    suspend fun emitSize(w: Int, h: Int) {
        sizeState.emit(Pair(w, h))
    }

    suspend fun dispatchSendGift(fireworkBean: FireworkTogetherBean?, sendCallback: () -> Unit) {
        if (fireworkBean == null) {
            countdownState.emit(null)
            return
        }
        // && binds tighter than ||, so the banner is hidden when trafficShow is true, or when
        // socialMode is on and canShowBySocialKtv is null or false.
        if (fireworkBean.socialMode && fireworkBean.canShowBySocialKtv != true || fireworkBean.trafficShow == true) {
            countdownState.emit(null)
            return
        }
        val baseUri = GiftManager.getGiftItem(fireworkBean.giftId)

        // Progress is scaled to a truncated percent, for example 0.427 becomes 42.
        val uiState = FireworkFloatUiState(
                (fireworkBean.progress * 100).toInt(), baseUri?.iconUrl?.panel,
                baseUri?.coinCount ?: 0,
                fireworkBean.giftId, fireworkBean.content, sendCallback,
                fireworkBean.socialMode
        )
        countdownState.emit(uiState)
    }

    suspend fun dispatchCountdownProgress(it: FireworkTogetherBean) {
        // A zero duration returns early, so the division below never divides by zero.
        if (it.duration == 0) {
            mainProgressState.emit(0)
            socialProgressState.emit(0)
            return
        }
        val currentTime = ServerConfig.getCurrentTime()
        // Remaining share of the duration, in percent
        val progress = ((it.endTime - currentTime).toFloat() / it.duration.toFloat() * 100.0f).toInt()
        // Only the bar for the active mode gets the value, and the other bar is reset to 0.
        if (!it.socialMode) {
            mainProgressState.emit(progress)
            socialProgressState.emit(0)
        } else {
            mainProgressState.emit(0)
            socialProgressState.emit(progress)
        }
    }

}
