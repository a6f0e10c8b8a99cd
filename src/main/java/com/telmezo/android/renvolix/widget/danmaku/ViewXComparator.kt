/*
 * Orders non-null views by ascending x, leftmost first.
 */
package com.telmezo.android.renvolix.widget.danmaku

import android.view.View

internal class ViewXComparator : Comparator<View> {
    override fun compare(o1: View?, o2: View?) = o1!!.x.compareTo(o2!!.x)
}
