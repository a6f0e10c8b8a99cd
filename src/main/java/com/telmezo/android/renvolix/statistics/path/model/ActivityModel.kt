/*
 * Holds one activity's tag with a stack of fragment entries; equality compares only the tag, so
 * two null tags are equal.
 */
package com.telmezo.android.renvolix.statistics.path.model

import java.util.Stack

data class ActivityModel(var tag_name: String?) {
    val data: Stack<FragmentModel> = Stack()

    override fun equals(other: Any?): Boolean {
        if (other is ActivityModel) {
            return tag_name.equals(other.tag_name)
        }
        return false
    }
}
