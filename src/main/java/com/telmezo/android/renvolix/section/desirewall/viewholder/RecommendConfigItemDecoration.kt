/*
 * Adds a 6dp gap on all four sides of every grid cell, so adjacent cells end up 12dp apart; it
 * uses the binding's context to convert dp into pixels.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dp2px
import com.telmezo.android.renvolix.databinding.ItemRecommendConfigBinding

class RecommendConfigItemDecoration(val binding: ItemRecommendConfigBinding) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = binding.root.context.dp2px(6)
        outRect.right = binding.root.context.dp2px(6)
        outRect.top = binding.root.context.dp2px(6)
        outRect.bottom = binding.root.context.dp2px(6)
    }

}
