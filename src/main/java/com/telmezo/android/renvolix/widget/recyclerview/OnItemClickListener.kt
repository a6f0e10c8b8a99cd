/*
 * Callback for an item click, passing the view, position and nullable data.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.View

interface OnItemClickListener {
    fun onClickItem(view: View, position: Int, data: Any?)
}
