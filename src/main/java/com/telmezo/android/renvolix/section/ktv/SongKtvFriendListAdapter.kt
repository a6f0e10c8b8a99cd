/*
 * Feeds a RecyclerView from a mutable list of RoomFeedDataRoomsData and chooses between two
 * friend-room row layouts based on listType. refreshData replaces the list contents in place and
 * then asks for a full rebind. onCreateViewHolder inflates the layout that matches the current
 * listType. onBindViewHolder passes each row's data and roomLabel to whichever of the two holder
 * types it receives.
 */
package com.telmezo.android.renvolix.section.ktv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemHomeFriendKtv1ListSubBinding
import com.telmezo.android.renvolix.databinding.ItemHomeFriendKtvListSubBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SongKtvFriendListAdapter(
    val datas: MutableList<RoomFeedDataRoomsData> = mutableListOf(),
    var listType: Int? = 0,
    val roomLabel: String = "",
    val posForData: Int? = null
) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {


    override fun getItemCount(): Int {
        return datas.size
    }


    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, with a null listType mapped to 0, so changing
        // listType keeps holders of the old layout from being recycled into the new one.
        return listType ?: 0
    }

    fun refreshData(list: List<RoomFeedDataRoomsData>) {
        // The same list is cleared and refilled rather than reassigned, because datas is a val and
        // getItemCount reads its size.
        datas.clear()
        datas.addAll(list)
        this.notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is SongKtvFriendListViewHolder)
            // getOrNull skips binding when the position is beyond the end of datas, so the holder
            // keeps whatever it showed before.
            datas.getOrNull(position)?.let {
                holder.bind(it, roomLabel)
            }
        else if (holder is SongKtvFriend1ListViewHolder)
            datas.getOrNull(position)?.let {
                holder.bind(it, roomLabel)
            }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        // Reads the listType field rather than viewType. A value of 1 selects the alternative
        // layout, while 0, null or any other value falls back to the default row.
        return if (listType != 1) {
            val binding = ItemHomeFriendKtvListSubBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            SongKtvFriendListViewHolder(binding)
        } else {
            val binding = ItemHomeFriendKtv1ListSubBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            SongKtvFriend1ListViewHolder(binding)
        }

    }

}
