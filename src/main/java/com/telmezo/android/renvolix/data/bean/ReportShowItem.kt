/*
 * Pairs a type flag with an optional name or ReportItem, plus selection state.
 */
package com.telmezo.android.renvolix.data.bean

data class ReportShowItem(val type: Int = 0, val name: String? = null, val reportItem: ReportItem? = null) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected = false

    companion object {
        val TYPE_GROUP = 0
        val TYPE_ITEM = 1
    }
}
