package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.DebugLog
import hh.a_2

private class FriendsSelectionCallback(
    private val fragment: SingPublishFragment,
) : SingPublishFriendsSupportAdapter.SelectionListener {
    override fun onIdsSelected(ids: List<String>) {
        DebugLog.logWithTag(
            a_2.h("SingPublishFragment"),
            "select_ids====${ids}"
        )
        // The adapter reports its full selection each time, not a delta, so this replaces the
        // whole list.
        fragment.viewModel.song.callfanUids = ids
    }
}
