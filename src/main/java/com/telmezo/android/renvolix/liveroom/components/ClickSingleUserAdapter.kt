/*
 * Forwards a click on an on-mic user, with its id, mic entry and relation unchanged, to the
 * presenter's single-user view handler.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.data.RoomChatMic

/**
 * 点击上麦用户 handle
 */
class ClickSingleUserAdapter(
    private val presenter: AvatarPresenter
) : (String, RoomChatMic, Int) -> Unit {

    override fun invoke(id: String, roomChat: RoomChatMic, relation: Int) {
        presenter.clickForSingleUserView(id, roomChat, relation)
    }
}
