/*
 * Waits 250 ms, then calls setVisible on loungeTip unless it is null.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay

suspend fun HintPresenter.agreeMicOnTipHideTask() {
    delay(250)
    loungeTip?.setVisible()
}
