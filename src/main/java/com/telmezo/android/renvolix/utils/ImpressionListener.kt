/*
 * A scroll listener that adds no scroll handling of its own. It holds three Int lists and a
 * first-visible flag, and clear() restores all of them.
 */
package com.telmezo.android.renvolix.utils

import androidx.recyclerview.widget.RecyclerView

open class ImpressionListener : RecyclerView.OnScrollListener() {
    var isFirstVisible = true

    val lastImpressionList = mutableListOf<Int>()
    val newList = mutableListOf<Int>()
    val callbackList = mutableListOf<Int>()

    fun clear() {
        isFirstVisible = true
        lastImpressionList.clear()
        newList.clear()
        callbackList.clear()
    }
}
