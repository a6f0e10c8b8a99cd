/*
 * Binds one clothing item card. It first sizes the card and its icon margins from needMatch, and
 * it does this even when data is null. With data present, it loads the icon and an optional tag
 * image and picks a selected or plain background. It also wires clicks that pass the item's privId
 * to clickAction, with code 0 from the icon or 2 from the try-wear button.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarMallClothingSingleBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class AvatarMallClothingSingleViewHolder(val b: ItemAvatarMallClothingSingleBinding)
    : KaraViewHolder<ItemAvatarMallClothingSingleBinding>(b) {

    fun bind(data: AvatarClothesUiState?, needMatch: Boolean, clickAction: ((Int, Any?) -> Unit)? = null): Unit? {
        val layoutParams = b.singleRoot.layoutParams

        val params = b.avatarMallClothingSingleIcon.layoutParams
                as? ConstraintLayout.LayoutParams
        // With needMatch the card is one fifth of AppResourceCache.maxLines wide with no icon side
        // margins, so 1000 gives 200; otherwise the card wraps its content and the icon gets 6dp
        // on each side.
        if (needMatch) {
            layoutParams.width = AppResourceCache.maxLines / 5
            params?.leftMargin = 0
            params?.rightMargin = 0
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.leftMargin = dpToPx(6)
            params?.rightMargin = dpToPx(6)
        }
        // Assigning layoutParams back makes the view pick up the changed width instead of keeping
        // its old layout.
        b.singleRoot.layoutParams = layoutParams

        params?.let {
            b.avatarMallClothingSingleIcon.layoutParams = it
        }

        // Returns null when data is null, leaving the card empty apart from the size changes;
        // otherwise run yields Unit once the views are filled.
        return data?.run {
            b.avatarMallClothingSingleIcon.loadStaticImageWithDefaults(clothesImage)
            b.avatarMallClothingSingleIcon.setOnClickListener {
                clickAction?.invoke(0, privId)
            }
            b.avatarMallClothingSingleWear.setOnClickListener {
                clickAction?.invoke(2, privId)
                // Clearing the flag on the item itself keeps the try-wear button hidden on later
                // binds of that same item, not only in this view.
                needShowTryWear = false
                it.setGone()
            }

            // The try-wear button can appear only on a selected item, and only while its
            // needShowTryWear flag is still set.
            if (isSelect) {
                b.avatarMallClothingSingleBg.setBackgroundRes(R.drawable.shape_t8_top_white_bottom_blue)
                b.avatarMallClothingSingleWear.setVisibleOrGone(needShowTryWear)
            } else {
                b.avatarMallClothingSingleBg.setBackgroundRes(R.drawable.shape_item_card_white)
                b.avatarMallClothingSingleWear.setGone()
            }
            if (tagIcon != null) {
                b.avatarMallClothingSingleTag.setVisible()
                b.avatarMallClothingSingleTag.loadStaticImageWithDefaults(tagIcon)
            } else {
                b.avatarMallClothingSingleTag.setGone()
            }

        }
    }

    private fun dpToPx(dp: Int): Int {
        return DisplayUtils.dpIntToPxInt(dp)
    }
}
