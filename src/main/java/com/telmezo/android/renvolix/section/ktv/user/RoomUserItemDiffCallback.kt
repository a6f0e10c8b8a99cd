/*
 * Tells DiffUtil how the adapter's old and new mic-queue lists differ. Rows are matched by
 * RoomUser equality, and matched rows are then compared field by field. The adapter passes its own
 * datas as oldList, so the diff has to run before datas is refilled.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.liveroom.data.RoomUser

/**
 * <p>Description  : 麦位Diff</p>
 */
class RoomUserItemDiffCallback(
    private val oldList: List<RoomUser>,
    val newList: List<RoomUser>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    // 用来判断新旧item是不是一个对象
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equality follows RoomUser's equals, so rows match only as far as that method says they
        // do.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // 用来判断新旧item是否一样 areItemsTheSame方法返回true的情况下 回来判断新旧item两个条目的一些属性是否相同
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // matchSingUid is not compared, so changes to the singing uid reach rows only through the
        // adapter's payloads. A hasChange flag on the new item makes the row differ even when
        // every field is equal.
        return oldList[oldItemPosition].uid == newList[newItemPosition].uid
                && oldList[oldItemPosition].user?.uid == newList[newItemPosition].user?.uid
                && oldList[oldItemPosition].chatStatus == newList[newItemPosition].chatStatus
                && oldList[oldItemPosition].status == newList[newItemPosition].status
                && oldList[oldItemPosition].chatMicStatus == newList[newItemPosition].chatMicStatus
                && oldList[oldItemPosition].singMicStatus == newList[newItemPosition].singMicStatus
                && oldList[oldItemPosition].currentPlayway == newList[newItemPosition].currentPlayway
                && oldList[oldItemPosition].user?.familyCellType == newList[newItemPosition].user?.familyCellType
                && oldList[oldItemPosition].matchPlayer?.user?.uid == newList[newItemPosition].matchPlayer?.user?.uid
                && oldList[oldItemPosition].matchPlayer?.joinIndex ==
                newList[newItemPosition].matchPlayer?.joinIndex
                && !newList[newItemPosition].hasChange
    }
}
