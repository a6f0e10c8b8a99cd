/*
 * Gives the first item a left margin and the last item a right margin when the layout manager is
 * linear, by editing the child's layout params rather than outRect; other layout managers get only
 * the default offsets.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VideoFrameDecoration(val left: Int = 0, val right: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager !is LinearLayoutManager) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val lm = parent.layoutManager as LinearLayoutManager
        val count = lm.itemCount
        val position = parent.getChildAdapterPosition(view)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // Reset on each call because recycled views keep their old params. A lone item is both
        // first and last but gets only the left margin.
        lp.leftMargin = 0
        lp.rightMargin = 0
        if (position == 0) {
            lp.leftMargin = left
        } else if (position == count - 1) {
            lp.rightMargin = right
        }
        view.layoutParams = lp
        super.getItemOffsets(outRect, view, parent, state)
    }
}
