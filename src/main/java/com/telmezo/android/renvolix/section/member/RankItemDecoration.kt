package com.telmezo.android.renvolix.section.member

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.dpToPxInt

/**
 * The petition rank list's row spacing (VipPetitionListFragment): every rank row after the header
 * (adapter position 0) is set apart from the one above it.
 */
class RankItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val spacing = 8.dpToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = recyclerView.getChildAdapterPosition(view)
        outRect.top = if (position > 0) spacing else 0
    }
}
