/*
 * Tells DiffUtil how two row lists differ. A RoomUser pair counts as unchanged only when their
 * uids, status, mic, playway, family-cell and match-player fields agree and the new item's
 * hasChange is false. Any pair where either side is not a RoomUser counts as changed.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.recyclerview.widget.DiffUtil

import com.telmezo.android.renvolix.liveroom.data.RoomUser

class UserListKtvDiffCallback(private val oldList: List<Any>, val newList: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are the same only when equals holds. DiffUtil compares uids and fields in
        // areContentsTheSame only for pairs that pass this check.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is RoomUser && newItem is RoomUser) {
            oldItem.uid == newItem.uid
                    && oldItem.user?.uid == newItem.user?.uid
                    && oldItem.chatStatus == newItem.chatStatus
                    && oldItem.status == newItem.status
                    && oldItem.chatMicStatus == newItem.chatMicStatus
                    && oldItem.singMicStatus == newItem.singMicStatus
                    && oldItem.currentPlayway == newItem.currentPlayway
                    && oldItem.user?.familyCellType == newItem.user?.familyCellType
                    && oldItem.matchPlayer?.user?.uid == newItem.matchPlayer?.user?.uid
                    && oldItem.matchPlayer?.joinIndex == newItem.matchPlayer?.joinIndex
                    && !newItem.hasChange
        } else {
            false
        }
    }
}
