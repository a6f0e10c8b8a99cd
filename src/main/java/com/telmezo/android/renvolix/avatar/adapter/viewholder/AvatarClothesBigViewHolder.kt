/*
 * Binds one AvatarClothesUiState to a clothes group card: a description, an optional sized tag
 * icon, the clothes image and two progress indicators. For type 0 items, bind also sets the click
 * action, text colours and progress drawable, fixes the icon at 130x152 dp and sets a gender
 * badge. bind finishes by calling updateState, which holds the rules for showing or hiding the
 * collection and download progress. Those views therefore follow the same logic whether they are
 * set from bind or by calling updateState directly.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesGroupBinding
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

class AvatarClothesBigViewHolder(val root: ItemAvatarClothesGroupBinding) :
    KaraViewHolder<ItemAvatarClothesGroupBinding>(root) {

    /**
     * With null data nothing is touched, and the views keep whatever an earlier binding put there.
     */
    fun bind(
        data: AvatarClothesUiState? = null,
        realPos: Int,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) = data?.let {
        root.avatarClothesGroupDesc.text = it.desc
        if (data.tagIcon == null) {
            root.avatarClothesGroupTag.setGone()
        } else {
            root.avatarClothesGroupTag.setVisible()
            // A dimension that is null or at most 0 falls back to WRAP_CONTENT. A positive one is
            // treated as dp and converted to pixels through dpIntToPx.
            val height = data.tagIcon?.extra?.dpHeight
            val width = data.tagIcon?.extra?.dpWidth
            (root.avatarClothesGroupTag.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                if (height == null || height <= 0) {
                    it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    it.height = root.avatarClothesGroupTag.context.dpIntToPx(height).toInt()
                }
                if (width == null || width <= 0) {
                    it.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    it.width = root.avatarClothesGroupTag.context.dpIntToPx(width).toInt()
                }
            }
            root.avatarClothesGroupTag.loadStaticImageWithDefaults(data.tagIcon)
        }
        if (it.type == 0) {
            // A click on the card reports action code 3 with realPos. The next line clears the
            // progress number's own listener so that it does not keep a handler from an earlier
            // binding.
            root.root.setOnClickListener {
                clickAction?.invoke(3, realPos)
            }
            root.avatarClothesGroupProgressNum.setOnClickListener(null)
            root.avatarClothesGroupDesc.setTextColorRes(R.color.color_7)
            root.avatarClothesGroupProgressDesc.setTextColorRes(R.color.color_7)
            root.avatarClothesGroupProgressNum.setTextColorRes(R.color.color_7)
            root.avatarClothesGroupProgress.progressDrawable =
                root.avatarClothesGroupProgress.resources.getDrawable(com.telmezo.android.renvolix.R.drawable.avatar_clothes_group_probar_peripheral)
            // Clearing the compound drawables and their padding removes any icon a previous
            // binding placed beside the progress number.
            root.avatarClothesGroupProgressNum.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
            root.avatarClothesGroupProgressNum.compoundDrawablePadding = 0
            (root.avatarClothesGroupIcon.layoutParams as? ConstraintLayout.LayoutParams).let { lp ->
                lp?.height = dpToPx(152)
                lp?.width = dpToPx(130)
                lp?.topMargin = 0
            }
            root.avatarClothesGroupIconCover.setVisible()
            val iconHolderLayoutParams = root.avatarClothesGroupIconHolder.layoutParams as? ConstraintLayout.LayoutParams
            iconHolderLayoutParams?.let {
                it.width = dpToPx(130)
                it.height = dpToPx(152)
                it.topMargin = 0
                it.leftMargin = 0
            }
            // sexType 1 picks the male icon and 2 the female icon. Any other value leaves the
            // badge image unchanged.
            when (it.sexType) {
                1 -> root.avatarClothesGroupGender.setImageRes(com.telmezo.android.renvolix.R.drawable.icon_male)
                2 -> root.avatarClothesGroupGender.setImageRes(com.telmezo.android.renvolix.R.drawable.icon_female)
            }
        }
        updateState(it)
        root.avatarClothesGroupIcon.loadStaticImageWithDefaults(data.clothesImage)
    }

    /**
     * Shorthand for the Int dpToPxInt extension, used for the fixed card sizes in bind.
     */
    private fun dpToPx(dp: Int) = dp.dpToPxInt()

    fun updateState(data: AvatarClothesUiState?) {
        data?.let {
            // Equal values, including both null, hide the whole progress group. Otherwise progress
            // is an integer percentage: current 3 of max 5 gives 300 / 5 = 60. A null current
            // counts as 0 and a null max as 1.
            if (data.currentProgress == data.maxProgress) {
                binding.avatarClothesGroupProgressDesc.setGone()
                binding.avatarClothesGroupProgressNum.setGone()
                binding.avatarClothesGroupProgress.setGone()
            } else {
                binding.avatarClothesGroupProgressDesc.setVisible()
                binding.avatarClothesGroupProgressNum.setVisible()
                binding.avatarClothesGroupProgress.setVisible()
                binding.avatarClothesGroupProgress.progress = (data.currentProgress ?: 0) * 100 / (data.maxProgress ?: 1)
                if (data.type == 0) {
                    // The "current/max" label is rewritten only for type 0 items.
                    binding.avatarClothesGroupProgressNum.text = "${data.currentProgress}/${data.maxProgress}"
                }
            }
            // Only values from 0 to 100 inclusive show the download cover and bar. Anything
            // outside that range, such as a negative value, hides both.
            if(data.downloadProgress in 0..100){
                binding.avatarClothesGroupDownloadCover.setVisible()
                binding.avatarClothesGroupDownloadProgress.setVisible()
                binding.avatarClothesGroupDownloadProgress.progress = data.downloadProgress.toFloat()
            }else{
                binding.avatarClothesGroupDownloadCover.setGone()
                binding.avatarClothesGroupDownloadProgress.setGone()
            }
        }
    }

}
