/*
 * Decides whether a grid list may start pull-to-refresh. Refresh is denied whenever a
 * GridLayoutManager reports a first visible position above zero; otherwise the library adapter's
 * default check decides.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter

// Rejects the boundary check while the grid is scrolled past its first item
class GridScrollBoundaryDecider(private val layoutManager: RecyclerView.LayoutManager?) : ScrollBoundaryDeciderAdapter() {
    override fun canRefresh(content: View?): Boolean {
        val lm = layoutManager
        if (lm is GridLayoutManager) {
            val firstPosition = lm.findFirstVisibleItemPosition()
            if (firstPosition > 0) {
                return false
            }
        }
        // A null or non-grid layout manager always falls through to this default.
        return super.canRefresh(content)
    }
}
