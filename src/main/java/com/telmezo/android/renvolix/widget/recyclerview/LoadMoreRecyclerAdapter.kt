/*
 * Adds a loading row on top of HeaderFooterRecyclerAdapter, using the LoadViewHolder returned by
 * getFooterView. onBindViewHolder shows that row only after hasLoadMore has been called and while
 * loadComplete is false. Calling hasLoadMore or assigning loadComplete rebinds position itemCount
 * - 1, so the row's visibility follows these flags.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.databinding.ItemLoadingVerticalBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

abstract class LoadMoreRecyclerAdapter : HeaderFooterRecyclerAdapter(false, true) {
    /**
     * Set only by hasLoadMore and never cleared here, so after that only loadComplete decides the
     * row.
     */
    private var isLoadMore = false

    // The listener is not stored; reading it always yields null.
    var loadMoreListener: LoadMoreListener?
        get() = null
        set(listener) {
        }

    /**
     * Each assignment rebinds the last position, so setting true hides the row there if it is a
     * LoadViewHolder.
     */
    var  loadComplete = false
    set(complete) {
        field = complete
        notifyItemChanged(itemCount - 1)
    }

    fun hasLoadMore() {
        isLoadMore = true
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Acts only on LoadViewHolder. For example, after hasLoadMore with loadComplete false the row
     * is VISIBLE; then assigning true makes it GONE.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadViewHolder) {
            if (!loadComplete && isLoadMore) {
                holder.root.root.visibility = View.VISIBLE
            } else {
                holder.root.root.visibility = View.GONE
            }
        }
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params.
     */
    override fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemLoadingVerticalBinding.inflate(inflater, parent, false)
        return LoadViewHolder(binding)
    }

    interface LoadMoreListener

    /**
     * root is the binding, so root.root is the inflated view whose visibility is toggled.
     */
    class LoadViewHolder(val root: ItemLoadingVerticalBinding) : KaraViewHolder<ItemLoadingVerticalBinding>(root) {
        val progressBar: ProgressBar = root.progress
    }
}
