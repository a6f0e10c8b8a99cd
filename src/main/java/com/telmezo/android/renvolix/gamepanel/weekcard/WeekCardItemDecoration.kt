package com.telmezo.android.renvolix.gamepanel.weekcard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.dpIntToPxInt

/** The gaps of the week card's day grid: half a gap on each side of every item (GUESS: a 6 dp gap). */
internal class WeekCardItemDecoration : RecyclerView.ItemDecoration() {
    private val halfGap = 3.dpIntToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfGap, halfGap, halfGap, halfGap)
    }
}
