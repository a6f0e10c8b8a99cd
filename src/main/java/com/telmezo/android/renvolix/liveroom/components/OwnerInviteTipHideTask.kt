/*
 * Waits 250 ms, then calls setVisible on ownerTip unless it is null.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay

suspend fun HintPresenter.ownerInviteTipHideTask() {
    delay(250)
    ownerTip?.setVisible()
}
