/*
 * Sets item spacing in a three-column coin grid according to each item's adapter view type. Type 1
 * cells get a 10dp bottom gap and 5dp on each inner side, type 2 gets no spacing, and type 4 gets
 * 30dp above and 10dp below. Any other type is left as this method found it.
 */
package com.telmezo.android.renvolix.section.billing

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.utils.DensityUtils2

internal class GridSpacingDecoration(
    private val lm: GridLayoutManager,
    private val fragment: CoinCreditNewFragment,
    private val view: RecyclerView,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView,
    ) {
        // The span index is taken with a span count of 3. If every item spans one column, position
        // 4 is in column 1 and gets 5dp on both sides, which makes a 10dp gap between neighbouring
        // cells.
        val column = lm.spanSizeLookup.getSpanIndex(itemPosition, 3)
        when (fragment.billingAdapter.getItemViewType(itemPosition)) {
            1 -> {
                outRect.bottom = DensityUtils2.dpIntToPxInt(10)
                outRect.top = 0
                if (column == 2) {
                    // Item is in the right-most column
                    outRect.right = 0
                } else {
                    // Right padding for non-right-most items
                    outRect.right = DensityUtils2.dpIntToPxInt(5)
                }
                if (column == 0) {
                    // Item is in the left-most column
                    outRect.left = 0
                } else {
                    // Left padding for non-left-most items
                    outRect.left = DensityUtils2.dpIntToPxInt(5)
                }
            }

            2 -> {
                outRect.bottom = 0
                outRect.right = 0
                outRect.top = 0
                outRect.left = 0
            }

            // This type converts dp through the RecyclerView's context, while type 1 uses the
            // conversion that takes no context.
            4 -> {
                outRect.bottom = DensityUtils2.dpIntToPxWithContext(view.context, 10).toInt()
                outRect.right = 0
                outRect.top = DensityUtils2.dpIntToPxWithContext(view.context, 30).toInt()
                outRect.left = 0
            }

            else -> {
            }
        }

    }
}
