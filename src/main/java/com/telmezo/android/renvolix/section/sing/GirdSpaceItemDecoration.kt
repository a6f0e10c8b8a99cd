package com.telmezo.android.renvolix.section.sing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps for a grid of [spaceCount] columns: [spaceHorizontal] px between neighbouring columns
 * (none at the outer edges, each item keeping the same width) and [spaceVertical] px above every
 * row but the first.
 */
class GirdSpaceItemDecoration(
    private val spaceCount: Int,
    private val spaceVertical: Int,
    private val spaceHorizontal: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spaceCount
        outRect.left = column * spaceHorizontal / spaceCount
        outRect.right = spaceHorizontal - (column + 1) * spaceHorizontal / spaceCount
        outRect.top = if (position >= spaceCount) spaceVertical else 0
    }
}
