@file:JvmName("RecyclerScrollPlayKt")

package com.telmezo.android.renvolix.utils

import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** The feeds' name for addViewImpressionCallback: the adapter positions newly in view once the list settles. */
fun RecyclerView.addScrollIdleListener(callback: (List<Int>) -> Unit) = addViewImpressionCallback(callback)

/**
 * Auto play of a feed's video rows: when the list starts moving, scrollStart gets the position
 * that was playing; when it settles, scrollEnd gets the position of the row that shows most of
 * itself (the row to play). The listener goes away when lifecycleOwner is destroyed.
 */
fun RecyclerView.bindVideoAutoPlay(
    scrollStart: (Int) -> Unit,
    scrollEnd: (Int) -> Unit,
    lifecycleOwner: LifecycleOwner? = null
) {
    val listener = object : RecyclerView.OnScrollListener() {
        private var playing = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val position = mostVisiblePosition(recyclerView)
                if (position != RecyclerView.NO_POSITION) {
                    playing = position
                    scrollEnd(position)
                }
            } else if (playing != RecyclerView.NO_POSITION) {
                scrollStart(playing)
                playing = RecyclerView.NO_POSITION
            }
        }
    }
    addOnScrollListener(listener)
    lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnScrollListener(listener)
    })
}

/** The adapter position of the child with the largest visible share of its height. */
private fun mostVisiblePosition(recyclerView: RecyclerView): Int {
    var best = RecyclerView.NO_POSITION
    var bestShare = 0f
    val rect = Rect()
    for (i in 0 until recyclerView.childCount) {
        val child = recyclerView.getChildAt(i)
        val height = child.height
        if (height <= 0 || !child.getLocalVisibleRect(rect)) continue
        val share = rect.height().toFloat() / height
        if (share > bestShare) {
            val position = recyclerView.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                best = position
                bestShare = share
            }
        }
    }
    return best
}
