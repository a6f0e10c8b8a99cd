/*
 * Reacts to each room update by setting the mic and top menu, maybe showing an enter tip, then
 * switching the fragment's display mode. The triple holds a first flag value, the room state and
 * the user lists; the current user's place in those lists is worked out once and passed to
 * whichever mode change runs.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.utils.isStateZero
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.isValueThree
import kotlinx.coroutines.flow.FlowCollector

internal class RoomStateCollector(private val fragment: LiveRoomFragment) : FlowCollector<Triple<Int?, Int, OriginalUsers>> {
    override suspend fun emit(value: Triple<Int?, Int, OriginalUsers>) {
        val state = value.second
        val originals = value.third

        // A missing play-way type is passed on as -1.
        val originType = originals.originPlayWayType ?: -1
        // The mic is turned off and all three top menu flags set true only when the first value
        // passes the three check and the user holds the chat mic; any other update sets all three
        // false.
        if (isValueThree(value.first) && fragment.model.isMeOnChatMic()) {
            fragment.model.roomRepository.setMicEnabled(false)
            fragment.model.updateShowTopMenu(Triple(true, true, true))
        } else {
            fragment.model.updateShowTopMenu(Triple(false, false, false))
        }

        // An update 1500 ms after entry with no reason shows no tip; one at 2500 ms does.
        if (originals.reason.isNullOrEmpty() && System.currentTimeMillis() - fragment.model.enterTime > 2000) {
            fragment.model.chatMsgHelper.showEnterTip(state)
        }
        val selfUid = AccountManager.instance.getCurrentUidOrFallback()
        val isOnChatMic = originals.micUid == selfUid
        val isOnLinkMic = originals.run { chatUids != null && chatUids.contains(selfUid) }
        val isOnOfflinePlay = originals.run { orderUids != null && orderUids.contains(selfUid) }
        val isOtherOfflinePlay = originals.run { applyUids != null && applyUids.contains(selfUid) }
        when {
            isValueThree(state) -> fragment.changeModeToAvatar(isOnChatMic, isOnLinkMic, isOnOfflinePlay, isOtherOfflinePlay)
            isValueOne(state) -> fragment.changeModeToMatch(originType, isOnLinkMic, isOtherOfflinePlay, isOnChatMic, isOnOfflinePlay)
            isStateZero(state) -> fragment.changeModeToNormal(originType, isOnLinkMic, isOtherOfflinePlay, isOnChatMic, isOnOfflinePlay, originals)
        }
    }
}
