/*
 * Selection and click callbacks that also receive the previously selected position with the view,
 * new position and nullable data.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.View

interface OnItemSelectListener {
    fun onSelectItem(view: View, lastSelectedPosition: Int, position: Int, data: Any?)

    fun onClickItem(view: View, lastSelectedPosition: Int, position: Int, data: Any?)
}
