/*
 * Tab entry base: selectable by default; title must be set before reading.
 */
package com.telmezo.android.renvolix.common.baseview

abstract class TabItem {
    open val isSelectable: Boolean
        get() = true
    abstract val isEnabled: Boolean
    lateinit var title: String
}
