/*
 * Reverse-chronological comparator for conversation items.
 */
package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.data.bean.ConversationItem

// Orders conversations by timestamp, newest first.
class ConversationTimestampComparator2<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Swapping the arguments reverses the order: o1 at 9 and o2 at 5 gives a negative result,
        // so 9 sorts first.
        return compareValues(
            (o2 as ConversationItem).timestamp,
            (o1 as ConversationItem).timestamp
        )
    }
}
