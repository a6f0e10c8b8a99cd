/*
 * Feeds ViewPager2 one LiveRoomFragment per RoomFeed. Item ids mix a ten-second time bucket with
 * each item's hash, and longIdSet holds the ids of the current items so containsItem can answer.
 * refreshData replaces the items and takes a new bucket, while addItems and deleteItem only change
 * the list and that set.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.RoomMode

class LoungeSquareAdapter(fragment: Fragment, private val datas: MutableList<RoomFeed> = mutableListOf()) : FragmentStateAdapter(fragment) {

    private val dataSet = mutableSetOf<String>()
    /**
     * Time bucket in tens of seconds, e.g. 1,700,000,123,456 ms gives 170,000,012.
     */
    private var mvLongHead = System.currentTimeMillis()/10000
    // ids of the current items, used by containsItem
    private val longIdSet = mutableSetOf<Long>()

    override fun getItemId(position: Int): Long {
        // Bucket 170,000,012 with hash 5 gives 1,700,000,120,005; equal RoomFeed values get equal
        // ids.
        return mvLongHead * 10000 + datas[position].hashCode()
    }

    /**
     * Must match getItemId for every current item, since ViewPager2 keeps only fragments whose ids
     * pass here.
     */
    override fun containsItem(itemId: Long): Boolean {
        return longIdSet.contains(itemId)
    }

    /**
     * Within the same ten seconds the bucket stays unchanged.
     */
    private fun refreshLongHead() {
        longIdSet.clear()
        mvLongHead = System.currentTimeMillis()/10000
    }

    fun isEmpty(): Boolean {
        return datas.size <= 0
    }

    override fun createFragment(position: Int): Fragment {
        // Payloads that are not RoomFeedDataRoom give empty room and owner ids and no log extras.
        val fragment = LiveRoomFragment.newInstance2(
                0,
                (datas[position].data as? RoomFeedDataRoom)?.room?.roomId ?: "",
                (datas[position].data as? RoomFeedDataRoom)?.room?.owner?.uid ?: "",
                40,
                false,
                (datas[position].data as? RoomFeedDataRoom)?.room?.serverLogExtra?.let {
                    // Present only when the room has serverLogExtra, and then always tagged with
                    // the square refer.
                    hashMapOf("log_extra" to it).apply { put("refer", "immersive_room_square") }
                },
                pageSource = RoomMode.SQUARE,
                serverRoomData = (datas[position].data as? RoomFeedDataRoom)?.room,
                pageIndex = position
        )
        return fragment
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun refreshData(newData: List<RoomFeed>?) {
        // Null or empty input keeps the current pages.
        if (newData.isNullOrEmpty()) return
        datas.clear()
        dataSet.clear()
        refreshLongHead()
        var i = datas.size
        newData.forEach {
            // Only room entries are kept, and i advances only for kept ones, so each id matches
            // its real position.
            if (it.type == "room") {
                datas.add(it)
                longIdSet.add(getItemId(i++))
            }
        }
        notifyDataSetChanged()
    }

    fun addItems(subData: List<RoomFeed>?) {
        if (subData.isNullOrEmpty()) return
        var i = datas.size
        subData.forEach {
            // No type filter here, unlike refreshData.
            datas.add(it)
            longIdSet.add(getItemId(i++))
        }
        notifyItemRangeInserted(datas.size - subData.size, subData.size)
    }

    fun getItem(position: Int): RoomFeed {
        return datas[position]
    }

    var isRestore = false

    /**
     * True only for the index of the first music_video entry; false when none exists.
     */
    fun isFirstMV(position: Int): Boolean {
        datas.forEachIndexed { index, room ->
            if (room.type == "music_video") {
                return index == position
            }
        }
        return false
    }

    fun deleteItem(pos: Int) {
        if (pos in datas.indices) {
            // The id is read before removeAt, since getItemId looks up the item at pos.
            longIdSet.remove(getItemId(pos))
            datas.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    fun clearData() {
        datas.clear()
        dataSet.clear()
        longIdSet.clear()
        notifyDataSetChanged()
    }

    fun getCount(): Int {
        return datas.size
    }
}
