package com.telmezo.android.renvolix.section.singnew.video

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The video track's frame list decoration: frames sit edge to edge, with no gap, so that the track
 * keeps its scale of VideoCache2.smallSizePx pixels a second that the trim handles and the scroll
 * range are computed from.
 */
class VideoDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }
}
