/*
 * Binds a row that holds a horizontal nested list of rooms. From the given feed data it keeps only
 * the rooms of entries whose data is a RoomFeedDataLive and hands them to a child adapter created
 * once per holder. The click callback is passed down to that adapter, so taps inside the nested
 * list reach the caller.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.renvolix.databinding.ItemLiveFeedFriendBinding
import com.telmezo.android.renvolix.live.adapter.LiveFeedFriendAdapter
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataFriendLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFeedFriendHolder(
    val v: ItemLiveFeedFriendBinding
) : KaraViewHolder<ItemLiveFeedFriendBinding>(v) {

    /**
     * Lazily created and reused across binds, so recycling this row keeps the same child adapter.
     */
    private val friendAdapter by lazy { LiveFeedFriendAdapter() }

    fun bind(
        data: RoomFeedDataFriendLive? = null,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) = data?.let {
        v.itemLiveFeedFriendRecycler.run {
            friendAdapter.registerClickAction(clickAction)
            adapter = friendAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Entries of other data types are dropped. A null items list skips refreshData, so the
            // adapter keeps whatever it showed before.
            data.items?.mapNotNull {
                val feedData = it.data
                if (feedData is RoomFeedDataLive) {
                    feedData.room
                } else {
                    null
                }
            }?.let {
                friendAdapter.refreshData(it)
            }
        }
    }
}
