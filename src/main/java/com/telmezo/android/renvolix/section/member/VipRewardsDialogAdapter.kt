/*
 * Binds VipReward rows like VipRewardsAdapter but with the item_vip_privileges_in_dialog layout,
 * and reuses that adapter's RewardClickListener so taps reach the same handler type.
 */
package com.telmezo.android.renvolix.section.member

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipReward
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import image.GlideImageOptions

class VipRewardsDialogAdapter(var context: Context, private var datas: List<VipReward>?, private val clickListener: VipRewardsAdapter.RewardClickListener, var isClickable: Boolean) :
    BaseRecyclerAdapter<VipReward>(context, datas) {
    /**
     * No custom holder is built; rows use the layout returned by calculateLayout.
     */
    override fun buildHolderView(parent: ViewGroup?): BaseViewHolder? = null

    override fun calculateLayout(itemData: VipReward?, position: Int): Int = R.layout.item_vip_privileges_in_dialog

    override fun bindViewHolder(holder: BaseViewHolder, rewardItem: VipReward?, position: Int) {
        // Null-safe reads let a null rewardItem bind null text and a null icon, leaving the
        // default avatar image.
        with(rewardItem) {
            holder
                    .setText(R.id.item_vip_privileges_title_tv, this@with?.title)
                    ?.setText(R.id.item_vip_privileges_subtitle_tv, this@with?.desc)
                    ?.loadImage(R.id.item_vip_privileges_avatar_iv, this@with?.icon, -1, -1, GlideImageOptions.Builder()
                            .placeholder(R.drawable.ic_vip_avatar_default)
                            .transform(CenterInside())
                            .errorDrawable(R.drawable.ic_vip_avatar_default))
        }
        // Each bind sets a fresh listener holding this row's item and position; isClickable is
        // read at tap time.
        holder.itemPanel?.setOnClickListener {
            clickListener.onRewardsItemClick(rewardItem, position, isClickable)
        }
    }

}
