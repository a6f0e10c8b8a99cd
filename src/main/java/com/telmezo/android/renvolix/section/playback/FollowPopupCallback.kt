/*
 * Handles a follow-popup response by running the supplied callback only when canPop equals 1. It
 * stores nextReqTs as the queue's last request time whatever canPop is.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.FollowPopupResponse
import com.telmezo.android.renvolix.data.repository.MvQueue

internal class FollowPopupCallback(
    private val callback: () -> Unit
) : Function1<FollowPopupResponse, Unit> {
    override fun invoke(response: FollowPopupResponse) {
        if (response.canPop == 1) {
            callback.invoke()
        }
        MvQueue.instance.lastRequestTime = response.nextReqTs
    }
}
