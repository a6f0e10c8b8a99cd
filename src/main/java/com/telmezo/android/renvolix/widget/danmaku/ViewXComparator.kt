package com.telmezo.android.renvolix.widget.danmaku

import android.view.View
import jd.ComparatorUtils

/**
 * Orders views left to right by x for gap checks.
 */
internal class ViewXComparator : Comparator<View> {
    override fun compare(o1: View?, o2: View?) = ComparatorUtils.compare(o1!!.x, o2!!.x)
}
