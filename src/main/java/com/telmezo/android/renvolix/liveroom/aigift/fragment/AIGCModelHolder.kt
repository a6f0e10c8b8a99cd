/*
 * Draws one AI gift model entry as a rounded picture with a selection overlay and an optional
 * square size, and sends clicks to the item's own callback with the position and type.
 */
package com.telmezo.android.renvolix.liveroom.aigift.fragment

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.databinding.ItemAigcModelBinding
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftModelItem
import com.telmezo.android.renvolix.utils.setViewHeight
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class AIGCModelHolder(val mViewBinding: ItemAigcModelBinding) :
    KaraViewHolder<ItemAigcModelBinding>(mViewBinding) {


    fun bind(data: AiGCGiftModelItem?, position: Int) {

        mViewBinding.iv.loadStaticImageWithDefaults(
            data?.pic,
            transformation = RoundedCorners(AppDrawables.getDimenColumn().toInt())
        )
        // The overlay needs both the selected flag and a selectedBg resource; otherwise it is
        // cleared so a recycled row keeps no stale overlay.
        if (data?.selected == true && data.selectedBg != null) {
            mViewBinding.ivSelected.setImageResource(data.selectedBg!!)

        } else {
            mViewBinding.ivSelected.setImageDrawable(null)
        }
        // itemWidth sets both width and height, making the image square; when it is null the
        // layout size is kept.
        data?.itemWidth?.let {
            mViewBinding.iv.setViewWidth(it.toInt())
            mViewBinding.iv.setViewHeight(it.toInt())
        }

        mViewBinding.root.setOnClickListener {

            // Clicks on an already selected item are ignored, so the callback fires only when
            // selection would change.
            if (data == null || data.selected) return@setOnClickListener

            data.clickAction?.invoke(position, data.type)


        }
    }
}
