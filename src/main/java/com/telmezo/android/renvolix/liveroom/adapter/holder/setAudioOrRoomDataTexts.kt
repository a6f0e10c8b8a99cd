/*
 * Puts the built name and gift texts into the holder's two text views and stores both on the chat
 * data.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun setAudioOrRoomDataTexts(
    holder: SendGiftViewHolder,
    nameStr: SpannableStringBuilder,
    giftStr: SpannableStringBuilder,
    data: LiveRoomChatData
) {
    // The views are changed on the main thread, and both builders are stored in contentSsb and
    // contentSsb2.
    withContext(Dispatchers.Main) {
        holder.itemLiveRoomTextName.text = nameStr
        holder.itemLiveRoomGiftContent.text = giftStr
        data.contentSsb = nameStr
        data.contentSsb2 = giftStr
    }
}
