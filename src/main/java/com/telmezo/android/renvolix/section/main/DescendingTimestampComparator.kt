/*
 * Orders conversation items newest first by comparing timestamps with the arguments swapped.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.data.bean.ConversationItem

class DescendingTimestampComparator: Comparator<ConversationItem> {
    override fun compare(o1: ConversationItem, o2: ConversationItem) = compareValues(o2.timestamp, o1.timestamp)
}
