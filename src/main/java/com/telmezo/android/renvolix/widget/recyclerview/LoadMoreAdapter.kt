/*
 * Wraps a subclass's data rows in a RecyclerView adapter that can add one header row at position 0
 * and one footer row at the last position, shifting data positions by headerCount before they
 * reach the subclass. getItemViewType, onCreateViewHolder and onBindViewHolder each check header
 * first, then footer, then fall through to the abstract hooks. On attach, header and footer are
 * made to span the whole row in grid and staggered layouts, and a scroll listener is added that
 * calls startLoadMore when scrolling stops with the last row visible. The isLoadMoreEnable and
 * isLoading flags are shared by that listener and the footer binding; loadNoData, loadComplete and
 * reset change them from outside.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.appsflyer.R
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

/**
 * withHeader and withFooter decide at construction whether one extra row is added before and after
 * the data.
 */
abstract class LoadMoreAdapter(private val withHeader: Boolean,
                               private val withFooter: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Subclass view types must differ from these two values, because onCreateViewHolder checks
         * for them before calling createHolder.
         */
        private const val TYPE_HEADER_VIEW = 100000001
        private const val TYPE_FOOTER_VIEW = 100000002
    }

    /**
     * Cleared by loadNoData and set again by reset; while false the scroll listener never
     * triggers.
     */
    private var isLoadMoreEnable = true
    /**
     * Read by the scroll listener to skip triggering during a load, and by bindFooterHolder to
     * show or hide the progress views; loadComplete clears it.
     */
    private var isLoading = false

    private fun startLoadMore() {
    }

    /**
     * Kept so onDetachedFromRecyclerView can remove the same instance that was added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private fun addLoadMoreListener(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling stops; last visible position plus one equals
                // itemCount when the final row is on screen. Example: 20 data rows with header and
                // footer give itemCount 22, so it fires when position 21 is visible. With an
                // unsupported layout manager, NO_POSITION (-1) plus one is 0, which matches only
                // an empty adapter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMoreEnable
                        && !isLoading && findLastVisibleItemPosition(layoutManager) + 1 == itemCount) {
                    startLoadMore()
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * GridLayoutManager takes the LinearLayoutManager branch because it extends that class.
     */
    private fun findLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last-visible position per span, so the largest is
                // used; passing null lets the manager allocate the array.
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                findMax(lastPositions)
            }
            else -> {
                RecyclerView.NO_POSITION
            }
        }
    }

    /**
     * Linear scan seeded with the first element; for [7, 9, 8] it returns 9.
     */
    private fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    // The listener is not stored; reading it always yields null.
    var loadMoreListener: LoadMoreListener?
        get() = null
        set(value) {
        }

    /**
     * Counts data rows only; getItemCount adds the header and footer.
     */
    protected abstract fun getRealItemCount(): Int

    /**
     * position is the data index, already reduced by headerCount.
     */
    protected abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Called for every view type except the header and footer constants.
     */
    protected abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Only clears the flag; the footer's visibility changes on its next bind.
     */
    fun loadComplete() {
        isLoading = false
    }

    /**
     * Stops further triggers, then rebinds the last position (the footer when withFooter is true)
     * so bindFooterHolder hides its progress views.
     */
    fun loadNoData() {
        isLoadMoreEnable = false
        loadComplete()
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Re-enables triggering only; isLoading and the footer are left unchanged.
     */
    fun reset(){
        isLoadMoreEnable = true
    }

    /**
     * Example with header, footer and 3 data rows: itemCount is 5, position 0 is the header, 4 is
     * the footer, and 1 to 3 map to data indexes 0 to 2.
     */
    override fun getItemViewType(position: Int): Int =
            when {
                isHeaderView(position) -> TYPE_HEADER_VIEW
                isFooterView(position) -> TYPE_FOOTER_VIEW
                else -> getViewType(position - headerCount)
            }

    /**
     * Every data row gets type 0 unless this is overridden.
     */
    protected open fun getViewType(position: Int) = 0

    /**
     * For 10 data rows with both header and footer, this returns 12.
     */
    override fun getItemCount() = getRealItemCount() + footerViewCount + headerCount

    /**
     * headerCount is 1 when enabled, so only position 0 is the header.
     */
    private fun isHeaderView(position: Int) = when {
        withHeader -> position < headerCount
        else -> false
    }

    /**
     * Any position at or past the last index counts as the footer.
     */
    private fun isFooterView(position: Int) = when {
        withFooter -> position >= itemCount - 1
        else -> false
    }

    protected open fun bindHeaderHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * The default header is an empty LinearLayout, which is why bindHeaderHolder does nothing by
     * default.
     */
    protected open fun createHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderHolder(LinearLayout(parent.context))
    }

    /**
     * Progress bar and text are shown together only while isLoading; otherwise both are GONE.
     * Holders that are not FooterHolder are left untouched.
     */
    protected open fun bindFooterHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            if (isLoading) {
                holder.progressBar?.visibility = View.VISIBLE
                holder.textView?.visibility = View.VISIBLE
            } else {
                holder.progressBar?.visibility = View.GONE
                holder.textView?.visibility = View.GONE
            }
        }
    }

    /**
     * The parent supplies layout params; attachToRoot is false because RecyclerView attaches item
     * views itself.
     */
    protected open fun createFooterHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_load_more_layout, parent, false)
        return FooterHolder(holder)
    }

    /**
     * Both counts are fixed at construction, so header and footer cannot be toggled later.
     */
    private val footerViewCount = if (withFooter) 1 else 0
    val headerCount = if (withHeader) 1 else 0

    /**
     * Uses the same order as getItemViewType, so each position is bound by the hook whose holder
     * type it was given.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isHeaderView(position) -> bindHeaderHolder(holder, position)
            isFooterView(position) -> bindFooterHolder(holder, position)
            else -> bindHolder(holder, position - headerCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_VIEW -> createHeaderHolder(parent)
            TYPE_FOOTER_VIEW -> createFooterHolder(parent)
            else -> createHolder(parent, viewType)
        }
    }

    /**
     * If no layout manager is set at attach time, no span lookup or scroll listener is installed.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This replaces any existing span lookup: header and footer take spanCount, and each
            // data row takes one span.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                        if (isFooterView(position) || isHeaderView(position)) {
                            layoutManager.spanCount
                        } else {
                            1
                        }
            }
        }

        if (layoutManager != null) {
            addLoadMoreListener(recyclerView, layoutManager)
        }
    }

    /**
     * Without removal, a detach followed by re-attach would leave two listeners firing on one
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    /**
     * Staggered grids have no span lookup, so header and footer get full span from their layout
     * params as each view appears.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        if (isFooterView(position) || isHeaderView(position)) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * The progress and text views are looked up once per holder, so binding only toggles their
     * visibility.
     */
    class FooterHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val textView: TextView = itemView.findViewById(R.id.text)
    }

    class HeaderHolder(itemView: View) : KaraBaseViewHolder(itemView)

    /**
     * Empty interface; the loadMoreListener property accepts it but does not store it.
     */
    interface LoadMoreListener
}
