/*
 * Waits 3250 ms, then calls setGone on loungeTip unless it is null.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.delay

suspend fun HintPresenter.agreeMicOnTipDismissTask() {
    delay(3250)
    loungeTip?.setGone()
}
