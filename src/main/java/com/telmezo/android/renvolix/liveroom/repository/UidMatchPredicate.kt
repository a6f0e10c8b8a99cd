/*
 * A predicate that tests whether a mic's user has the given uid.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.RoomChatMic

private class UidMatchPredicate(private val uid: String) : (RoomChatMic?) -> Boolean {
    /**
     * If the mic or its user is null, the left side is null, and comparing null with the non-null
     * uid gives false.
     */
    override fun invoke(mic: RoomChatMic?): Boolean = mic?.user?.uid == uid
}
