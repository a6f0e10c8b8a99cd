package com.telmezo.android.renvolix.widget.recyclerview

import android.view.View

/**
 * Told of a tap on a list row: the row's view, the row's position and the item it shows (null
 * where the adapter passes none).
 */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int, data: Any?)
}
