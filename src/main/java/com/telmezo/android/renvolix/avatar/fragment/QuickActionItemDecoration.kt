package com.telmezo.android.renvolix.avatar.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.dpIntToPxInt

/**
 * Even gaps for the quick-action grid: the columns share the row's spare width, with 8dp between
 * rows.
 */
internal class QuickActionItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val rowGap = 8.dpIntToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val itemWidth = view.layoutParams?.width?.takeIf { it > 0 } ?: view.measuredWidth
        val spare = (parent.width - parent.paddingLeft - parent.paddingRight - itemWidth * spanCount)
            .coerceAtLeast(0)
        // spare / (spanCount + 1) on both outer edges and between the columns
        val gap = spare / (spanCount + 1)
        outRect.left = gap - column * gap / spanCount
        outRect.right = (column + 1) * gap / spanCount
        if (position >= spanCount) outRect.top = rowGap
    }
}
