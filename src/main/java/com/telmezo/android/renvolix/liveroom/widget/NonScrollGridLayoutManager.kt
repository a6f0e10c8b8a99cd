/*
 * Grid with six spans, matching the widget's item cap, that never scrolls vertically.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollGridLayoutManager(context: Context) :
        GridLayoutManager(context, LiveRecommendRowEnterWidget.MAX_ITEM_COUNT) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
