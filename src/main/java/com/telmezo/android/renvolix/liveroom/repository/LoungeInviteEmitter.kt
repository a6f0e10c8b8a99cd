/*
 * Emits the given lounge invite data into loungeInviteFlow and must be called from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData

suspend inline fun LiveRoomRepository.emitLoungeInvite(inviteData: LoungeInviteData) {
    loungeInviteFlow().emit(inviteData)
}
