package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.dpIntToPxInt

/**
 * Gaps of the input fragment's emoji rows: the horizontal quick rows (emoji and frame stickers)
 * space their items evenly with a wider margin at both ends; the avatar sticker grid shares its
 * spare width between the columns.
 */
private fun horizontalOffsets(outRect: Rect, view: View, parent: RecyclerView, gap: Int, edge: Int) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val last = (parent.adapter?.itemCount ?: 0) - 1
    outRect.left = if (position == 0) edge else gap / 2
    outRect.right = if (position == last) edge else gap / 2
}

/** The quick row of emojis. */
class EmojiItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        horizontalOffsets(outRect, view, parent, 8.dpIntToPxInt(), 12.dpIntToPxInt())
}

/** The quick row of frame (GIF) stickers. */
class FrameItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        horizontalOffsets(outRect, view, parent, 6.dpIntToPxInt(), 12.dpIntToPxInt())
}

/** The avatar sticker grid: the spare width is shared between the columns, 8dp between rows. */
class AvatarItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val rowGap = 8.dpIntToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val itemWidth = view.layoutParams?.width?.takeIf { it > 0 } ?: view.measuredWidth
        val spare = (parent.width - parent.paddingLeft - parent.paddingRight - itemWidth * spanCount)
            .coerceAtLeast(0)
        val gap = spare / (spanCount + 1)
        outRect.left = gap - column * gap / spanCount
        outRect.right = (column + 1) * gap / spanCount
        if (position >= spanCount) outRect.top = rowGap
    }
}
