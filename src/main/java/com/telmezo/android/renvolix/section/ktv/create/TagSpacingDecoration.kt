package com.telmezo.android.renvolix.section.ktv.create

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.basic.utils.UIUtils

/**
 * Spacing between the tags of the create page's horizontal tag row: a gap after every tag but
 * the last. The gap (8dp) is a placeholder: the files give no value.
 */
class TagSpacingDecoration(private val spacingDp: Float = 8f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = UIUtils.dp2px(spacingDp, view.context).toInt()
        }
    }
}
