/*
 * Tells DiffUtil how two conversation lists differ: items match when the messages are equal, and
 * contents match when their data fields are equal.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.data.bean.ConversationMsg

class ConversationDiffCallBack(private val oldList: List<ConversationMsg>, private val newList: List<ConversationMsg>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so false here marks a
        // change rather than a move.
        return newList[newItemPosition].data == oldList[oldItemPosition].data
    }

}
