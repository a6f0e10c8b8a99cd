/*
 * Binds the header row of the family entrance list, which has a create button and a square button.
 * Both buttons report a click at position 0 with null data, so the listener must tell them apart
 * by the clicked view.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.databinding.ItemFamilyEntranceHeaderBinding
import com.telmezo.android.renvolix.utils.isSmallDenseScreen
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class FamilyEntranceHeaderViewHolder(val v: ItemFamilyEntranceHeaderBinding) :
    KaraViewHolder<ItemFamilyEntranceHeaderBinding>(v) {
    init {
        // On small dense screens both captions drop to 16sp so they still fit.
        if (isSmallDenseScreen(v.root.context)) {
            v.familyEntranceHeaderCreateTxt.textSize = 16F
            v.familyEntranceHeaderSquareTxt.textSize = 16F
        }
    }

    fun bind(onItemClick: OnItemClickListener? = null) {
        v.familyEntranceHeaderCreate.setOnClickListener {
            // The listener may be null. In that case clicks do nothing.
            onItemClick?.onClickItem(it, 0, null)
        }
        v.familyEntranceHeaderSquare.setOnClickListener {
            onItemClick?.onClickItem(it, 0, null)
        }
    }
}
