/*
 * Creates a SendLuckyBagViewHolder for a lucky bag chat row. The show type chooses between the
 * standard and alt layouts, and the holder receives the scope and the same show type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

class SendLuckyBagViewHolderFactory {

    companion object {
        fun createSendLuckyBagViewHolder(parent: ViewGroup, coroutineScope: CoroutineScope, showType: Int): SendLuckyBagViewHolder {
            // Unlike most siblings, the live room branch here inflates the alt lucky bag layout
            // rather than one prefixed with liver room. Values other than the two live room types
            // get the standard lucky bag layout.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_lucky_bag, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_lucky_bag_alt, parent, false)
            }
            return SendLuckyBagViewHolder(view, coroutineScope, showType)
        }
    }
}
