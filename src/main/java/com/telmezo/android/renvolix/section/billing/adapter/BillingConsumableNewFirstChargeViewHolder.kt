/*
 * Binds a first-charge block with four fixed reward slots, each made of an icon and a two-line
 * text. bind takes the first four rewards in order. For each slot it calls adapterGiftIcon first
 * and only then starts the Glide load, so the icon's size and scale type are set before the image
 * arrives. Rewards past the fourth are not shown.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewFirstChargeBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

class BillingConsumableNewFirstChargeViewHolder(val v: ItemBillingConsumableNewFirstChargeBinding) : KaraViewHolder<ItemBillingConsumableNewFirstChargeBinding>(v) {

    // These gifts get a fixed square, cropped icon; the rest keep their aspect ratio
    private fun adapterGiftIcon(id: Long?, icon: ImageView?) {
        // A null icon makes this method do nothing. A null id falls to the else branch, the same
        // as any id that is not listed.
        icon?.run {
            when (id) {
                1000L, 4000L, 5000L -> {
                    // The sizes are written into the icon's existing params object rather than
                    // replacing it. They are skipped when the params are not ConstraintLayout
                    // params, but the scale type is still set.
                    val params = icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        it.height = DisplayUtils.dpIntToPxInt(44)
                        it.width = DisplayUtils.dpIntToPxInt(44)
                    }
                    icon.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                else -> {
                    val params = icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.width = DisplayUtils.dpIntToPxInt(42)
                    }
                    icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
        }
    }

    fun bind(data: LuckyBagActivityItem? = null): Unit? {
        return data?.run {
            // getOrNull leaves a slot untouched when the list is shorter than four. With two
            // rewards, slots 1 and 2 are filled, while slots 3 and 4 keep whatever they showed
            // before.
            rewards?.getOrNull(0)?.run {
                adapterGiftIcon(this.giftId, v.newFirstChargeIcon1)
                Glide.with(itemView.context).load(this.giftIcon).into(v.newFirstChargeIcon1)
                v.newFirstChargeTxt1.text = this.giftName + "\n" + this.desc
            }

            rewards?.getOrNull(1)?.run {
                adapterGiftIcon(this.giftId, v.newFirstChargeIcon2)
                Glide.with(itemView.context).load(this.giftIcon).into(v.newFirstChargeIcon2)
                v.newFirstChargeTxt2.text = this.giftName + "\n" + this.desc
            }

            rewards?.getOrNull(2)?.run {
                adapterGiftIcon(this.giftId, v.newFirstChargeIcon3)
                Glide.with(itemView.context).load(this.giftIcon).into(v.newFirstChargeIcon3)
                v.newFirstChargeTxt3.text = this.giftName + "\n" + this.desc
            }

            rewards?.getOrNull(3)?.run {
                adapterGiftIcon(this.giftId, v.newFirstChargeIcon4)
                Glide.with(itemView.context).load(this.giftIcon).into(v.newFirstChargeIcon4)
                v.newFirstChargeTxt4.text = this.giftName + "\n" + this.desc
            }
        }
    }

}
