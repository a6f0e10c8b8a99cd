/*
 * Binds one quick-action item from an AvatarQuickAction. It sets the item's width, name, icon,
 * transparency and text colour, and passes the item with its position to clickListener on click.
 * The item whose id is "-2" gets its own layout and is the only one that shows the split view.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import android.view.ViewGroup
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.databinding.ViewKtvAvatarActionBinding
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class KtvAvatarActionHolder(
    val mViewBinding: ViewKtvAvatarActionBinding,
    val clickListener: (AvatarQuickAction, Int) -> Unit,
    val itemWidth: Int? = null
) : KaraViewHolder<ViewKtvAvatarActionBinding>(mViewBinding) {

    fun bind(data: AvatarQuickAction, position: Int) {
        // For "-2", itemWidth becomes a minimum and the width wraps content so it can grow past
        // it; other items reset the minimum to 0 and take exactly itemWidth when one is given.
        if (data.id == "-2") {//id 为 -2 的条目单独适配
            itemWidth?.apply {
                mViewBinding.actionRoot.minimumWidth = this
            }
            mViewBinding.actionRoot.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                mViewBinding.actionRoot.layoutParams = this
            }
        } else {
            mViewBinding.actionRoot.minimumWidth = 0
            itemWidth?.apply {
                mViewBinding.actionRoot.setViewWidth(this)
            }
        }
        mViewBinding.actionSplit.setVisibleOrGone(data.id == "-2")
        mViewBinding.actionName.text = data.name

        // src holds a drawable resource id as text; toInt throws if it is not numeric.
        data.src?.let {
            mViewBinding.actionIv.setImageRes(it.toInt())
        }

        // When both src and url are set, the url image is requested after the resource and
        // replaces it.
        data.url?.apply {
            mViewBinding.actionIv.loadStaticImageWithDefaults(this)
        }

        // Resetting to 1f when alpha is null stops a recycled view from keeping an earlier item's
        // transparency.
        data.alpha?.let {
            mViewBinding.actionRoot.alpha = it
        } ?: run {
            mViewBinding.actionRoot.alpha = 1f
        }

        // Only the Disabled state uses blue_0 for the name; every other state gets white.
        if (data.open == AvatarActionState.Disabled) {
            mViewBinding.actionName.setTextColor(mViewBinding.root.context.getColor(R.color.blue_0))
        } else {
            mViewBinding.actionName.setTextColor(
                mViewBinding.root.context.getColor(
                    com.mbridge.msdk.R.color.white
                )
            )
        }

        // The listener captures this bind's data and position, so each rebind replaces it.
        mViewBinding.root.setOnClickListener {
            clickListener(data, position)
        }
    }
}
