/*
 * Builds the sender-name text of a video chat line through the holder, with no dispatcher switch,
 * so it runs in the caller's context.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

private suspend fun getVideoNameString(
    holder: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: ((user: User) -> Unit),
    isOfficialLiveRoom: Boolean,
    getPresenter: (() -> User?)?,
    getOwnerUid: (() -> String?)?
): SpannableStringBuilder {
    // A null getOwnerUid becomes a lambda returning null, so getChatUserNameTextSSB always gets a
    // callable, and false is passed as the fifth argument.
    return holder.getChatUserNameTextSSB(
        data.fromUser,
        data,
        onClickAvatar,
        isOfficialLiveRoom,
        false,
        getPresenter = getPresenter,
        getOwnerUid = getOwnerUid ?: { null }
    )
}
