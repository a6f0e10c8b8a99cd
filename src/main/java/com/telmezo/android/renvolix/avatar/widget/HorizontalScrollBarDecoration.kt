/*
 * Draws a horizontal scroll indicator along the bottom edge of a RecyclerView once its adapter
 * holds more than minCount items. It paints a light track first, then a fixed-length thumb over
 * it. The thumb's position follows the ratio of the scroll offset to the scrollable distance. When
 * nothing can scroll, the thumb colour fills the whole track.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.utils.DisplayUtils

class HorizontalScrollBarDecoration(val minCount: Int = 10) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // A missing adapter counts as zero items, so nothing is drawn.
        if ((parent.adapter?.itemCount ?: 0) > minCount) {
            val lw = DisplayUtils.dpFloatToPx(2f)

            val lrw = AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(18f * 2f)
            val lhw = DisplayUtils.dpFloatToPx(50f)
            DisplayUtils.dpFloatToPx(10f)

            // Centres the track horizontally; ly places the line one stroke width above the bottom
            // edge.
            val lx = ((parent.width / 2) - lrw / 2)
            val ly = parent.height.toFloat() - lw

            Paint().apply {
                isAntiAlias = true
                color = Color.parseColor("#F0F0F0")
                strokeCap = Paint.Cap.ROUND
                strokeWidth = lw
            }.also {
                c.drawLine(lx, ly, lx + lrw, ly, it)
            }

            val extent = parent.computeHorizontalScrollExtent()
            val range = parent.computeHorizontalScrollRange()
            val offset = parent.computeHorizontalScrollOffset()
            val rr = range - extent
            if (rr.toFloat() > 0f) {
                // Example: range 1300, extent 1000 and offset 150 give rr 300 and lri 0.5, so the
                // thumb starts halfway along the track length minus the thumb length.
                val lri = offset.toFloat() / rr.toFloat()
                val lrx = (lrw - lhw) * lri

                Paint().apply {
                    isAntiAlias = true
                    color = Color.parseColor("#5A56EA")
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = lw
                }.also {
                    c.drawLine(lx + lrx, ly, lx + lhw + lrx, ly, it)
                }
            } else {
                Paint().apply {
                    isAntiAlias = true
                    color = Color.parseColor("#5A56EA")
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = lw
                }.also {
                    c.drawLine(lx, ly, lx + lrw, ly, it)
                }
            }
        }
    }
}
