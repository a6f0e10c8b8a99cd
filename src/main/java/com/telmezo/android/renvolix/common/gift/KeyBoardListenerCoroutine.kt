package com.telmezo.android.renvolix.common.gift

import kotlinx.coroutines.delay

suspend fun GiftEffectFragment.KeyBoardListenerCoroutine() {
    // Read the container position after a short delay
    delay(300)
    // The location is read into the fragment's shared array.
    mViewBinding.viewContainer.getLocationInWindow(viewContainerLocation)
    // This runs after the read, so the margin uses the new position.
    updateSlotGiftTopMargin(rankAnimTopMargin)
}
