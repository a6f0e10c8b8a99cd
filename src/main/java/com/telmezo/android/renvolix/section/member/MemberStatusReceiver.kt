/*
 * Collects membership state codes for VipSongListFragment; each value refreshes the fragment's pay
 * button and song adapter, then may log a membership purchase.
 */
package com.telmezo.android.renvolix.section.member

import com.telmezo.android.renvolix.common.log.UmengLogger
import kotlinx.coroutines.flow.FlowCollector

internal class MemberStatusReceiver(private val fragment: VipSongListFragment)
    : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        onStatusChanged(value)
    }

    private suspend fun onStatusChanged(integer: Int?) {
        fragment.updatePayBtn()
        fragment.songListAdapter.memberStatusChange()
        // Logs only for a positive code after a pay click by a non-member; null isOriginalMember
        // means no pay click yet.
        if (integer != null && integer > 0 && fragment.isOriginalMember == false) {
            UmengLogger.logEvent("vip", "click_${fragment.refer}_details_become_member_success")
        }
    }
}
