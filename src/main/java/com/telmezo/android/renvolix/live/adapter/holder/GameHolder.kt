package com.telmezo.android.renvolix.live.adapter.holder

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.GameItemData
import com.telmezo.android.renvolix.databinding.ItemGameLayoutBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClick
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class GameHolder(val mViewBinding: ItemGameLayoutBinding) :
    KaraViewHolder<ItemGameLayoutBinding>(mViewBinding) {

    /**
     * A null data skips every step, so a recycled holder keeps the views from its previous bind.
     */
    fun bind(data: GameItemData? = null, position: Int, clickAction: (GameItemData, Int) -> Unit) {
        data?.let { item ->
            val icon = if (item.iconV2.isNullOrEmpty()) {
                item.icon
            } else {
                item.iconV2
            }
            mViewBinding.gameHolderIv.loadStaticImageWithDefaults(
                icon, transformation = RoundedCorners(AppResourceCache.dimenCard.toInt())
            )
            mViewBinding.gameHolderTv.text = item.gameName
            // A "count" badge shows the number in unreadCount. Any other badgeType only toggles
            // gameUnread.
            if (item.badgeType == "count") {
                // A null unreadCnt counts as zero and hides the badge.
                if ((item.unreadCnt ?: 0) > 0) {
                    mViewBinding.unreadCount.setVisible()
                    mViewBinding.unreadCount.text = item.unreadCnt.toString()
                } else {
                    mViewBinding.unreadCount.setGone()
                }
            } else {
                if ((item.unreadCnt ?: 0) > 0) {
                    mViewBinding.gameUnread.setVisibleOrGone(true)
                } else {
                    mViewBinding.gameUnread.setVisibleOrGone(false)
                }
            }
            if (item.gameCornerMark.isNullOrBlank()) {
                mViewBinding.gameMark.setVisibleOrGone(false)
            } else {
                mViewBinding.gameMark.setVisibleOrGone(true)
                mViewBinding.gameMark.loadStaticImageWithDefaults(item.gameCornerMark)
            }
            mViewBinding.gameItemRoot.setThrottledClick {
                // The position is captured at bind time, not read when the click fires.
                clickAction.invoke(item, position)
            }
        }
    }
}
