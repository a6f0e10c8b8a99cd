/*
 * Shows one page of clothing items as a two-row horizontal grid backed by its own
 * AvatarMallAdapter, plus an optional text tag and a selection background. The grid is set up once
 * in init. Each bind replaces the adapter data, reads the tag from the first item, then applies
 * the selection state; updateSelect can also be called alone to change only the background.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarMallPageBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class AvatarMallPageViewHolder(
    val v: ItemAvatarMallPageBinding,
    clickAction: (Int, Any?) -> Unit
) : KaraViewHolder<ItemAvatarMallPageBinding>(v) {

    /**
     * Built lazily, and it passes the constructor's clickAction on to the inner adapter.
     */
    val mAdapter by lazy {
        AvatarMallAdapter(
            clickAction = clickAction
        )
    }

    init {
        v.avatarMallPageRecycler.run {
            val manager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            // Each item's span count comes from its type through AvatarMallAdapter.getViewType; a
            // position outside the list passes a null type.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    AvatarMallAdapter.getViewType(mAdapter.list.getOrNull(position)?.type)
            }
            layoutManager = manager
            adapter = mAdapter
        }
    }

    fun bind(list: List<AvatarClothesUiState>? = null, isSelect: Boolean) {
        // A null list clears the grid with an empty list rather than leaving the previous page's
        // items.
        list?.apply {
            mAdapter.refreshData(this)
        } ?: kotlin.run {
            mAdapter.refreshData(arrayListOf())
        }
        // The tag comes only from the first item; with a null or empty list the tag view keeps
        // whatever state it had.
        list?.getOrNull(0)?.apply {
            if (rightTag?.text.isNullOrBlank()) {
                v.avatarMallPageTag.setGone()
            } else {
                v.avatarMallPageTag.setVisible()
                v.avatarMallPageTag.text = rightTag?.text
            }
        }
        updateSelect(isSelect)
    }

    fun updateSelect(visible: Boolean) {
        if (visible) {
            v.avatarMallPageSelect.setBackgroundRes(R.drawable.shape_t15_top_white_bottom_blue)
        } else {
            v.avatarMallPageSelect.setBackgroundRes(R.drawable.shape_t15_white)
        }
    }
}
