package com.telmezo.android.renvolix.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import logging.Logger2

/**
 * Makes the pager need factor times the usual drag distance before it takes a horizontal swipe,
 * by scaling the touch slop of its inner RecyclerView (a private field: left unchanged when it
 * can't be reached).
 */
fun scaleViewPagerTouchSlop(pager: ViewPager2, factor: Float) {
    try {
        val recyclerField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerField.isAccessible = true
        val recyclerView = recyclerField.get(pager) as RecyclerView
        val slopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        slopField.isAccessible = true
        slopField.set(recyclerView, ((slopField.get(recyclerView) as Int) * factor).toInt())
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
