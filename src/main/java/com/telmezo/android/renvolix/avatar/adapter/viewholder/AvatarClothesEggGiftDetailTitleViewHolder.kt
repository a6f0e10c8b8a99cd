/*
 * Shows a title row of the egg gift detail list by copying the state's text into the title view. A
 * null state sets the text to null, clearing text left from a recycled row.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggGiftDetailUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesEggGiftDetailTitleBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class AvatarClothesEggGiftDetailTitleViewHolder(val b: ItemAvatarClothesEggGiftDetailTitleBinding): KaraViewHolder<ItemAvatarClothesEggGiftDetailTitleBinding>(b) {

    fun bind(uiState: AvatarClothesEggGiftDetailUiState? = null) {
        b.run {
            avatarClothesEggGiftDetailTitle.text = uiState?.text
        }
    }

}
