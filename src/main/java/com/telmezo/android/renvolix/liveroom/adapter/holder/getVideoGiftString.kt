/*
 * Builds the gift text of a video chat line on the default dispatcher, using the holder's gift
 * content view and the chat data.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun getVideoGiftString(
    holder: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: ((user: User) -> Unit),
    onClickOkeIcon: (() -> Unit)?
): SpannableStringBuilder {
    return withContext(Dispatchers.Default) {
        // getGiftSSb hands over a nullable user, and the wrapper calls onClickAvatar only when
        // that user is non-null.
        holder.getGiftSSb(holder.itemLiveRoomGiftContent, data, { it?.let(onClickAvatar) }, onClickOkeIcon)
    }
}
