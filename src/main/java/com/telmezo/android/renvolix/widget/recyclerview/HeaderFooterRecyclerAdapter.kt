/*
 * Wraps a subclass's list of data rows with an optional header row at adapter position 0 and an
 * optional footer row at the last position. The two constructor flags switch these rows on.
 * Subclasses supply the row count and the view holders. getItemCount adds one slot per enabled
 * flag, getItemViewType labels each position, and onCreateViewHolder sends that label to the
 * matching factory. The two position helpers convert between data indexes and adapter positions
 * using only the header offset.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderFooterRecyclerAdapter(
    val withHeader: Boolean = false,
    val withFooter: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        /**
         * Item view types are passed unchanged to getItemView, so a plain item holder is created
         * with viewType 1.
         */
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }


    protected abstract fun getRealItemCount(): Int

    protected abstract fun getItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    protected abstract fun getHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder?

    protected abstract fun getFooterView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder?


    override fun getItemCount(): Int {
        // With 5 real rows and both flags set this gives 7; with no rows and both flags set it
        // still gives 2, the header and the footer.
        return getRealItemCount() + let {
            var count = 0
            if (withHeader) {
                count += 1
            }
            if (withFooter) {
                count += 1
            }
            count
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> getItemView(inflater, parent, viewType)
            // If the header or footer factory returns null, row creation fails with a
            // RuntimeException instead of producing a holder.
            TYPE_HEADER -> getHeaderView(inflater, parent) ?: throw RuntimeException("Empty view")
            TYPE_FOOTER -> getFooterView(inflater, parent) ?: throw RuntimeException("Empty view")
            else -> getItemView(inflater, parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            withHeader && isPositionHeader(position) -> {
                TYPE_HEADER
            }

            withFooter && isPositionFooter(position) -> {
                TYPE_FOOTER
            }

            else -> {
                TYPE_ITEM
            }
        }
    }


    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    private fun isPositionFooter(position: Int): Boolean {
        // Compares against the full count including header and footer, so getRealItemCount is read
        // again on each call.
        return position == itemCount - 1
    }

    fun getViewPositionFromItemPosition(position: Int): Int =
        if (withHeader) position + 1 else position

    /**
     * With a header, adapter position 3 maps to data index 2, and the header's own position 0 maps
     * to -1.
     */
    fun getDataPositionFromItemPosition(position: Int): Int =
        if (withHeader) position - 1 else position

}
