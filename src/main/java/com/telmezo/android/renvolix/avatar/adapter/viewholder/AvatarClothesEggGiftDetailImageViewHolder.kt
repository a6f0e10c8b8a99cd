/*
 * Binds one image cell of an egg gift detail list. It sets the tag text in the number typeface,
 * resizes the background, tag badge and icon margins according to the state's type, and then loads
 * the image. Types 2 and 3 share the large layout, with 3 getting a bigger background. Type 1 uses
 * a compact layout. Any other type keeps whatever sizes and scale type the recycled view already
 * had.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setMargins
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggGiftDetailUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesEggGiftDetailImageBinding
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxFloat
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class AvatarClothesEggGiftDetailImageViewHolder(val b: ItemAvatarClothesEggGiftDetailImageBinding): KaraViewHolder<ItemAvatarClothesEggGiftDetailImageBinding>(b) {

    /**
     * bind evaluates to the let result. A null state skips everything, including the image load.
     */
    fun bind(uiState: AvatarClothesEggGiftDetailUiState? = null) = uiState?.let {
        b.run {
            avatarEggGiftDetailImgTag.text = it.text
            avatarEggGiftDetailImgTag.paint?.typeface = TypefaceManager.getNumberTypeface()

            when {
                it.type == 2 || it.type == 3 -> {
                    (avatarEggGiftDetailImgBg.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        // In this branch only types 2 and 3 arrive, so the non-3 case is type 2
                        // with a 110dp square, and type 3 gets a 155dp square.
                        if (it.type != 3) {
                            width = 110.dpIntToPxInt()
                            height = 110.dpIntToPxInt()
                        } else {
                            width = 155.dpIntToPxInt()
                            height = 155.dpIntToPxInt()
                        }
                    }
                    avatarEggGiftDetailImgTag.run {
                        // Shifts the tag text 3dp down and 2dp left. This pairs with the 20dp
                        // badge placed 5dp from the top-left just below.
                        translationY = 3.dpIntToPxFloat()
                        translationX = (-2).dpIntToPxFloat()
                    }
                    (avatarEggGiftDetailImgTagBg.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        width = 20.dpIntToPxInt()
                        height = 20.dpIntToPxInt()
                        leftMargin = 5.dpIntToPxInt()
                        topMargin = 5.dpIntToPxInt()
                    }
                    (avatarEggGiftDetailImgIcon.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        // setMargins with one value applies 10dp to all four sides of the icon.
                        setMargins(10.dpIntToPxInt())
                    }
                    avatarEggGiftDetailImgIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    // TextView reads this float as sp, so the large layout uses 14sp against 12sp
                    // for type 1.
                    avatarEggGiftDetailImgTag.textSize = 14f
                }
                // The compact layout uses a 62dp background, a 16dp badge 3dp from the corner, and
                // a 5dp icon margin. CENTER_INSIDE fits the whole image instead of cropping it.
                it.type == 1 -> {
                    (avatarEggGiftDetailImgBg.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        width = 62.dpIntToPxInt()
                        height = 62.dpIntToPxInt()
                    }
                    avatarEggGiftDetailImgTag.run {
                        translationY = 2.dpIntToPxFloat()
                        translationX = (-1).dpIntToPxFloat()
                    }
                    (avatarEggGiftDetailImgTagBg.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        width = 16.dpIntToPxInt()
                        height = 16.dpIntToPxInt()
                        leftMargin = 3.dpIntToPxInt()
                        topMargin = 3.dpIntToPxInt()
                    }
                    (avatarEggGiftDetailImgIcon.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        setMargins(5.dpIntToPxInt())
                    }
                    avatarEggGiftDetailImgIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    avatarEggGiftDetailImgTag.textSize = 12f
                }
            }

            // The image is loaded for every type, including types matched by neither branch.
            avatarEggGiftDetailImgIcon.loadStaticImageWithDefaults(it.img)

        }

    }


}
