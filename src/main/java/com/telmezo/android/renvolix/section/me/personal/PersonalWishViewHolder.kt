/*
 * Shows the wish button on a profile list item and forwards each tap to the optional listener,
 * always with position 0 and no data.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.databinding.ItemPersonalWishBinding
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class PersonalWishViewHolder(val v: ItemPersonalWishBinding) : KaraViewHolder<ItemPersonalWishBinding>(v) {

    fun bind(itemClick: OnItemClickListener? = null) {
        v.itemBtnProfileWish.visible()
        v.itemBtnProfileWish.setOnClickListener {
            // With a null listener, taps do nothing.
            itemClick?.onClickItem(it, 0, null)
        }
    }
}
