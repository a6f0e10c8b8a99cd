/*
 * Reads nextReqTs from a follow popup response and stores it as the sync time on the shared
 * MvQueue instance.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.FollowPopupResponse
import com.telmezo.android.renvolix.data.repository.MvQueue

object FollowPopupHandler : (FollowPopupResponse) -> Unit {
    override fun invoke(response: FollowPopupResponse) = MvQueue.getInstance().setSyncTime(response.nextReqTs)
}
