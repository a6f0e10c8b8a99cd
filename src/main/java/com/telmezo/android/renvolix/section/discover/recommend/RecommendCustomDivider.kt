/*
 * Draws a divider after every item but the last in a vertical or horizontal RecyclerView.
 * getItemOffsets reserves a strip the size of the drawable's intrinsic height below each item
 * (vertical) or its intrinsic width to the right (horizontal). onDraw then paints the drawable
 * into that strip. Both methods skip the items isLast picks out, and both do nothing while divider
 * is null.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between list items: none after the last item. Callers may pass a null context while the
 * screen is detached; the system list divider is then left out until setDrawable gives one.
 */
class RecommendCustomDivider(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.let {
        val d = it.getDrawable(0)
        // The drawable is read before the TypedArray is recycled, because a recycled array must
        // not be read again.
        it.recycle()
        d
    }

    /**
     * One Rect is reused for every child on every frame, so drawing allocates nothing.
     */
    private val bounds = Rect()

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a divider and position 4 does not. A view with
        // NO_POSITION, such as one being removed, also gets none, and so does every view when
        // there is no adapter (count 0).
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            // The offset equals the drawable's size, so the strip onDraw fills lines up with the
            // space reserved here.
            outRect.set(0, 0, 0, d.intrinsicHeight)
        } else {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider under its item while the item is animated.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // The divider spans the list's width inside its padding and ends at the item's
                // decorated bottom, which fills the strip reserved in getItemOffsets.
                d.setBounds(parent.paddingLeft, bottom - d.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                d.setBounds(right - d.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
