/*
 * Waits 3250 ms, then calls setGone on ownerTip unless it is null.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.delay

suspend fun HintPresenter.ownerInviteTipDismissTask() {
    delay(3250)
    ownerTip?.setGone()
}
