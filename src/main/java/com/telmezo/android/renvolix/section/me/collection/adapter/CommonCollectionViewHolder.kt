/*
 * Fills one row of the collection or history list from an MV and wires its two tap targets. The
 * more button opens FavoriteManager's detail for the list type. A tap on the row goes through
 * MvClickListener back to the adapter. A null MV leaves both taps inert.
 */
package com.telmezo.android.renvolix.section.me.collection.adapter

import android.content.Context
import android.view.View
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemCommonCollectionBinding
import com.telmezo.android.renvolix.section.me.collection.FavoriteManager
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class CommonCollectionViewHolder(val mViewBinding: ItemCommonCollectionBinding,
                           val listener: MvClickListener) : KaraViewHolder<ItemCommonCollectionBinding>(mViewBinding) {
    fun bind(data: MV?, type: Int) {
        mViewBinding.commonCollectionImg.loadStaticImageWithDefaults(data?.coverUrl, 3)
        mViewBinding.commonCollectionTitle.text = data?.title
        mViewBinding.commonCollectionDesc.text = data?.user?.screenName
        // The HQ badge shows only when mixType is 1; a null item hides it.
        if (data?.mixType == 1) {
            mViewBinding.commonCollectionHq.visibility = View.VISIBLE
        } else {
            mViewBinding.commonCollectionHq.visibility = View.GONE
        }
        // Listeners are set again on every bind, so a recycled view always acts on its current
        // item.
        mViewBinding.commonCollectionMore.setOnClickListener { view ->
            data?.let { FavoriteManager.showCollectionDetail(view.context, type, it) }
        }
        mViewBinding.root.setOnClickListener { view ->
            data?.let {
                listener.onMvClick(view.context, it)
            }
        }
    }

    interface MvClickListener {
        fun onMvClick(ctx: Context, mv: MV)
    }
}
