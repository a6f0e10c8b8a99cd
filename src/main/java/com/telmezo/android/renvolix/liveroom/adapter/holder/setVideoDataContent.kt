/*
 * Shows the built text of a video chat line in the holder's gift content view and stores it as the
 * data's contentSsb.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun setVideoDataContent(
    holder: SendGiftViewHolder,
    nameStr: SpannableStringBuilder,
    data: LiveRoomChatData
) {
    // The work runs on the main thread, sets only one view, and leaves contentSsb2 untouched.
    withContext(Dispatchers.Main) {
        holder.itemLiveRoomGiftContent.text = nameStr
        data.contentSsb = nameStr
    }
}
