/*
 * Wraps a subclass's data rows with an optional header at position 0 and an optional footer at the
 * last position. Both are told apart by two reserved view types. Subclasses supply the count,
 * creation and binding of data rows, and the base shifts adapter positions by the header count
 * before calling them. When attached, it makes the header and footer span the full width on grid
 * and staggered layouts. It also adds a scroll listener that checks, once scrolling stops, whether
 * the final item is visible. The isLoading and isLoadMoreEnable flags gate that check, and
 * loadComplete, loadNoData and reset change the flags and redraw the last item.
 */
package com.telmezo.android.renvolix.section.discover.pokerank.adapter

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
 * A simple adapter support LoadMore and Header & Footer
 */
abstract class RankLoadMoreAdapter(
    private val withHeader: Boolean,
    private val withFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These large values keep header and footer types apart from subclass types from
         * getViewType, so subclasses must not return either value.
         */
        private const val TYPE_HEADER_VIEW: Int = 100000001
        private const val TYPE_FOOTER_VIEW: Int = 100000002
    }

    /**
     * Replaced on each footer inflation, so it holds the most recently created footer view.
     */
    private var mFooterView: View? = null
    /**
     * Cleared by loadNoData and set again by reset. The scroll check fires only while this is
     * true.
     */
    private var isLoadMoreEnable = true
    private var isLoading = false

    private var loadMoreListener: OnLoadMoreListener? = null

    private var mScrollListener: RecyclerView.OnScrollListener? = null

    protected abstract fun getRealItemCount(): Int

    protected abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    protected abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Receives the data position with the header already removed. The default gives every data row
     * the same type.
     */
    protected open fun getViewType(position: Int): Int {
        return 0
    }

    protected open fun createHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LinearLayout(parent.context)
        return HeaderHolder(v)
    }

    protected open fun bindHeaderHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * The footer is inflated against parent for its layout params, but it is not attached, because
     * RecyclerView adds it itself.
     */
    protected open fun createFooterHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(com.telmezo.android.renvolix.R.layout.list_footer, parent, false)
        mFooterView = v
        return FooterHolder(v)
    }

    /**
     * While not loading, the footer is made INVISIBLE rather than GONE, so it still takes up its
     * wrap-content height.
     */
    protected open fun bindFooterHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is FooterHolder) {
            if (isLoading) {
                val footerLayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                holder.itemView.layoutParams = footerLayoutParams
            } else {
                val footerLayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                holder.itemView.layoutParams = footerLayoutParams
                holder.itemView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Converts an adapter position to a data index. For example, with a header, position 3 becomes
     * 2, and without one it is unchanged.
     */
    fun getDataPositionFromItemPosition(position: Int): Int {
        return if (withHeader) position - 1 else position
    }

    private fun addLoadMoreListener(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager
    ) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)

                // Fires once scrolling settles, only if loading is enabled and idle, and only when
                // the last visible position is the final item. For example, with itemCount 6, a
                // last visible position of 5 gives 5 + 1 == 6.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    isLoadMoreEnable && !isLoading &&
                    findLastVisibleItemPosition(layoutManager) + 1 == itemCount
                ) {
                    startLoadMore()
                }
            }
        }
        mScrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * Any other layout manager yields -1, which satisfies the idle check only when itemCount is 0.
     */
    private fun findLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last position per span. Passing null lets it
                // allocate the array.
                findMax(layoutManager.findLastVisibleItemPositions(null))
            }
            else -> -1
        }
    }

    /**
     * Reads index 0 first, so the array must have at least one element.
     */
    private fun findMax(lastVisiblePositions: IntArray): Int {
        var max = lastVisiblePositions[0]
        for (value in lastVisiblePositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    private fun startLoadMore() {
    }

    /**
     * With a footer, itemCount - 1 is the footer's position, so this rebinds it through
     * bindFooterHolder with the updated flag.
     */
    fun loadComplete() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Stops further scroll-triggered checks until reset is called.
     */
    fun loadNoData() {
        isLoadMoreEnable = false
        loadComplete()
        notifyItemChanged(itemCount - 1)
    }

    fun getLoadMoreListener(): OnLoadMoreListener? {
        return null
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
    }

    /**
     * Header and footer are checked before the subclass, and the subclass sees positions with the
     * header offset removed.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderView(position) -> TYPE_HEADER_VIEW
            isFooterView(position) -> TYPE_FOOTER_VIEW
            else -> getViewType(position - getHeaderCount())
        }
    }

    fun getHeaderCount(): Int {
        return if (withHeader) 1 else 0
    }

    private fun getFooterViewCount(): Int {
        return if (withFooter) 1 else 0
    }

    /**
     * When enabled, the header occupies only position 0.
     */
    private fun isHeaderView(position: Int): Boolean {
        return if (withHeader) {
            position < getHeaderCount()
        } else {
            false
        }
    }

    /**
     * Only the last position matches. For example, with 4 rows and no header, itemCount is 5 and
     * position 4 is the footer.
     */
    private fun isFooterView(position: Int): Boolean {
        return if (withFooter) {
            position >= itemCount - 1
        } else {
            false
        }
    }

    override fun getItemCount(): Int {
        return getRealItemCount() + getFooterViewCount() + getHeaderCount()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This replaces any span lookup already set. Header and footer take the whole row, and
            // data rows use customSpanSize with the unshifted adapter position.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isFooterView(position) || isHeaderView(position)) {
                        layoutManager.spanCount
                    } else customSpanSize(position, layoutManager)
                }
            }
        }
        // Grids have been handled above, and the scroll listener is added only if a layout manager
        // exists at attach time.
        layoutManager ?: return

        addLoadMoreListener(recyclerView, layoutManager)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes the listener added on attach, so the old RecyclerView stops calling into this
        // adapter.
        mScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        mScrollListener = null
    }

    open fun customSpanSize(position: Int, layoutManager: GridLayoutManager): Int {
        return 1
    }

    /**
     * Staggered grids have no span lookup, so full span is set on each header or footer holder as
     * it attaches.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        if (isFooterView(position) || isHeaderView(position)) {
            val params = holder.itemView.layoutParams
            if (params != null && params is StaggeredGridLayoutManager.LayoutParams) {
                params.isFullSpan = true
            }
        }
    }

    /**
     * Data rows receive the position with the header count subtracted, to match getViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isHeaderView(position) -> bindHeaderHolder(holder, position)
            isFooterView(position) -> bindFooterHolder(holder, position)
            else -> bindHolder(holder, position - getHeaderCount())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_VIEW -> {
                createHeaderHolder(parent)
            }
            TYPE_FOOTER_VIEW -> {
                createFooterHolder(parent)
            }
            else -> {
                createHolder(parent, viewType)
            }
        }
    }

    /**
     * Only re-enables loading. isLoading and the footer's current look are left as they are.
     */
    fun reset() {
        isLoadMoreEnable = true
    }

    class HeaderHolder(itemView: View) : KaraBaseViewHolder(itemView)

    /**
     * The child views are looked up once, when the holder is created.
     */
    class FooterHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val progressBar = itemView.findViewById<ProgressBar>(com.telmezo.android.renvolix.R.id.progress)
        val textView = itemView.findViewById<TextView>(R.id.text)
    }

    interface OnLoadMoreListener
}
