/*
 * Collects composite gift events and hands each one to the gift view model as a firework-together
 * effect, unless gift animations are disabled.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import giftevent.CompositeGiftEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FireworkEffectCollector(private val fragment: LiveRoomFragment) : FlowCollector<CompositeGiftEvent> {

    override suspend fun emit(value: CompositeGiftEvent) = emitFireworkEffect(value)

    private suspend fun emitFireworkEffect(value: CompositeGiftEvent) {
        // With gift animations turned off, the event is only logged and then dropped; it is not
        // kept for later.
        if (fragment.model.roomRepository.isEffectDisabled(JankEffectType.GIFT_ANIMATION)) {
            AppLog.logLabelEvent("EffectGift", "effect_gift_off")
            return
        }
        fragment.giftViewModel.showOrAddFireworkTogetherEffect(value)
    }
}
