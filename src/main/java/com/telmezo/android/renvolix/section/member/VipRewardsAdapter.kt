/*
 * Binds VipReward items into item_vip_privileges rows, showing each item's title, description and
 * icon, and passes row taps to a RewardClickListener together with the adapter's isClickable flag.
 */
package com.telmezo.android.renvolix.section.member

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipReward
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import image.GlideImageOptions

class VipRewardsAdapter(var context: Context, private var datas: List<VipReward>?, private val clickListener: RewardClickListener, var isClickable: Boolean) :
    BaseRecyclerAdapter<VipReward>(context, datas) {

    /**
     * No custom holder is built; every row uses the single layout from calculateLayout.
     */
    override fun buildHolderView(parent: ViewGroup?): BaseViewHolder? = null

    override fun calculateLayout(itemData: VipReward?, position: Int): Int = R.layout.item_vip_privileges

    override fun bindViewHolder(holder: BaseViewHolder, rewardItem: VipReward?, position: Int) {
        // rewardItem can be null, so every field is read through this@with?, and each chained call
        // runs only if the previous one returned a holder.
        with(rewardItem) {
            holder
                .setText(R.id.item_vip_privileges_title_tv, this@with?.title)
                ?.setText(R.id.item_vip_privileges_subtitle_tv, this@with?.desc)
                ?.loadImage(R.id.item_vip_privileges_avatar_iv, this@with?.icon, -1, -1, GlideImageOptions.Builder()
                    .placeholder(R.drawable.ic_vip_avatar_default)
                    .transform(CenterInside())
                    .errorDrawable(R.drawable.ic_vip_avatar_default))
        }
        // A new listener replaces the old one on each bind, capturing this row's item and
        // position, while isClickable is read when the tap happens.
        holder.itemPanel?.setOnClickListener {
            clickListener.onRewardsItemClick(rewardItem, position, isClickable)
        }
    }

    interface RewardClickListener {
        /**
         * The third argument receives the adapter's isClickable value.
         */
        fun onRewardsItemClick(vipAvatar: VipReward?, position: Int, isLevelSame: Boolean)
    }
}
