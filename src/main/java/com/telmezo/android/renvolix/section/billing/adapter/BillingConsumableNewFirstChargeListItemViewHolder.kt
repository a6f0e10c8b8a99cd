/*
 * Binds one reward cell in the first-charge reward grid. It writes the gift name and description
 * as two lines, shows the tag label only when a tag is set, sizes the icon by gift id and then
 * starts the Glide load. It returns the Glide target for that load, or null when no reward is
 * given, in which case no view is touched.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityReward
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewFirstChargeListItemBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableNewFirstChargeListItemViewHolder(val v: ItemBillingConsumableNewFirstChargeListItemBinding) : KaraViewHolder<ItemBillingConsumableNewFirstChargeListItemBinding>(v) {

    fun bind(data: LuckyBagActivityReward? = null): ViewTarget<ImageView, Drawable>? {
        return data?.let {
            v.name.text = "${it.giftName}\n${it.desc}"
            // Visibility follows the tag text, so a blank tag hides the label even though its text
            // is still assigned on the next line.
            v.tag.setVisibleOrGone(!it.tag.isNullOrBlank())
            v.tag.text = it.tag

            // These gifts get a fixed square, cropped icon; the rest keep their aspect ratio
            when (it.giftId) {
                // Each branch writes both width and height, so a recycled holder never keeps the
                // size from its previous gift. For example, id 4000 gets a 44 by 44 dp cropped
                // icon, while id 2000 gets a 42 dp width, wrapped height and centre-inside
                // scaling.
                1000L, 4000L, 5000L -> {
                    // The size is only changed when the params are ConstraintLayout params; the
                    // scale type below is set either way.
                    val params = v.icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        it.height = DisplayUtils.dpIntToPxInt(44)
                        it.width = DisplayUtils.dpIntToPxInt(44)
                    }
                    v.icon.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                else -> {
                    val params = v.icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.width = DisplayUtils.dpIntToPxInt(42)
                    }
                    v.icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
            Glide.with(itemView.context).load(it.giftIcon).into(v.icon)
        }
    }
}
