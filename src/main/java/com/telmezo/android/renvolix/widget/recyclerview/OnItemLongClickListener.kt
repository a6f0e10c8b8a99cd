/*
 * Adds a long-click callback with the same arguments; redeclaring onClickItem changes nothing.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.View

interface OnItemLongClickListener : OnItemClickListener {
    override fun onClickItem(view: View, position: Int, data: Any?)

    fun onLongClickItem(view: View, position: Int, data: Any?)
}
