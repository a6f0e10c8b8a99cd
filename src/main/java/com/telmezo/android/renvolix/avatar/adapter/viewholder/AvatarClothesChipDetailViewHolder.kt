/*
 * Binds one numbered chip cell, showing pos one-based (0 becomes "1"), with a cover that is
 * transparent when got is true and tinted with color_3_0_7 otherwise.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesChipDetailBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import tech.renlefen.mgp.wrapper.R

class AvatarClothesChipDetailViewHolder(val b: ItemAvatarClothesChipDetailBinding) :
    KaraViewHolder<ItemAvatarClothesChipDetailBinding>(b) {
    fun bind(pos: Int, got: Boolean, side: Int) {
        b.avatarClothesChipDetailCover.setBackgroundColorRes(
            if (got) R.color.transparent else com.telmezo.android.renvolix.R.color.color_3_0_7
        )
        b.avatarClothesChipDetailNum.text = "${pos + 1}"
    }
}
