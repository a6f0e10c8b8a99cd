/*
 * Receives the adapter's full selected-uid list after every tap, logs it under the
 * SingPublishFragment tag, and stores it as the view-model song's callfanUids.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

private class FriendsSelectionCallback(
    private val fragment: SingPublishFragment,
) : SingPublishFriendsSupportAdapter.SelectionListener {
    override fun onIdsSelected(ids: List<String>) {
        DebugLog.logWithTag(
            Logger2.tag("SingPublishFragment"),
            "select_ids====${ids}"
        )
        fragment.viewModel.song.callfanUids = ids
    }
}
