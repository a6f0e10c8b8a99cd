/*
 * Reads layout and margin from giftRes and logs analytics events, then positions and plays the
 * video in a launched coroutine whose errors go to PlayerErrorLogger.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.utils.launchWithErrorHandler
import effect.EffectGift
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.ShowEffectGiftCoroutine(
    fragment: GiftEffectFragment,
    giftRes: GiftRes?,
    gift: EffectGift,
) {
    var layout = 0
    var margin = 0f

    // With no giftRes both values stay 0, so LayoutGiftCoroutine falls to its bottom-anchored
    // branch with zero margin.
    giftRes?.let {
        layout = it.layout
        margin = it.margin
    } ?: run {
        fragment.onEvent("gift_not_found", "${gift.giftId()}")
    }

    fragment.onEvent("layout", "$layout-$margin  ---giftRes1?.videoExt=${giftRes?.videoExt}")

    launchWithErrorHandler(exceptionHandler = PlayerErrorLogger) {
        LayoutGiftCoroutine(fragment, giftRes, layout, gift, margin)
    }
}
