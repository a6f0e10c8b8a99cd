/*
 * Reserves 70dp above the first message item and draws a bold title and a today/total access count
 * line in that space. loadData passes the counts in through setAccessCount. On each draw, onDraw
 * looks for the child at layout position 0 and draws only while that child is attached, so the
 * header scrolls with the first item and disappears once it scrolls off.
 */
package com.telmezo.android.renvolix.section.message

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.sp
import com.telmezo.basic.R
import com.telmezo.android.renvolix.R as AppR

class MvDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * The counts persist until the next setAccessCount. This class does not redraw on its own, so
     * new values appear on the next draw pass.
     */
    private var todayCount = 0
    private var totalCount = 0

    /**
     * Reused on every draw to fill the first child's bounds without allocating.
     */
    private val mBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0

        // Only position 0 gets the header space; all other items get zero offsets.
        outRect.top = if (parent.getChildLayoutPosition(view) == 0) {
            dp(view.context, 70)
        } else {
            0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child order is not layout order, so each attached child is checked until position 0 is
        // found.
        for (i in 0 until parent.childCount) {
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) == 0) {
                realDraw(parent, parent.getChildAt(i), c)
                break
            }
        }
    }

    fun setAccessCount(todayCount: Int, totalCount: Int) {
        this.todayCount = todayCount
        this.totalCount = totalCount
    }

    private fun realDraw(parent: RecyclerView, child: View, canvas: Canvas) {
        // The bounds include the 70dp top offset, so top is the top of the reserved space.
        // translationY is added so the header moves with item animations.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom = mBounds.bottom + Math.round(child.translationY)
        val top = mBounds.top + Math.round(child.translationY)

        canvas.save()
        // The clip spans the full width and the first item's decorated height, so the text cannot
        // spill outside that area.
        canvas.clipRect(0, top, parent.width, bottom)
        paint.color = child.resources.getColor(R.color.color_1)
        paint.textSize = sp(child.context, 14).toFloat()
        paint.isFakeBoldText = true
        val text = parent.resources.getString(AppR.string.im_most_access_title)
        // The baselines sit 45dp and 65dp below top, both inside the 70dp offset, and both lines
        // start 13dp from the left.
        canvas.drawText(text, dp(child.context, 13).toFloat(), top.toFloat() + dp(child.context, 45), paint)
        paint.color = child.resources.getColor(R.color.color_3)
        paint.textSize = sp(child.context, 12).toFloat()
        paint.isFakeBoldText = false
        val count = "$todayCount"
        val total = "$totalCount"
        val desc = parent.resources.getString(AppR.string.im_today_access_times, count)
        val totalWord = parent.resources.getString(AppR.string.im_total_access_times, total)
        canvas.drawText(
            "$desc / $totalWord", dp(child.context, 13).toFloat(),
            top.toFloat() + dp(child.context, 65),
            paint
        )
        canvas.restore()
    }
}
