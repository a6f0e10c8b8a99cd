/*
 * Tells DiffUtil how two snapshots of the conversation list differ, so only moved or changed rows
 * are updated.
 */
package com.telmezo.android.renvolix.section.main

import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.data.bean.ConversationItem

class ConversationItemDiffCallback(val oldList: List<ConversationItem>, val newList: List<ConversationItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are matched through ConversationItem's equals. Whether an edited item counts as
        // the same row, or as a removal plus an insertion, depends on that equals.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // items of type 6 are always treated as changed
        if (old.type == 6 &&
                new.type == 6) {
            return false
        }
        // When only one of the two items has type 6, they are compared normally. A pair counts as
        // unchanged only if all ten listed fields match, so a change to any other field does not
        // rebind the row.
        return old.summary == new.summary &&
                old.title == new.title &&
                old.avatarUrl == new.avatarUrl &&
                old.unread == new.unread &&
                old.avatarModifiersJson == new.avatarModifiersJson &&
                old.membership == new.membership &&
                old.kolType == new.kolType &&
                old.redDot == new.redDot &&
                old.placeTop == new.placeTop &&
                old.disableTips == new.disableTips
    }
}
