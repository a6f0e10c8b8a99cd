/*
 * Binds one LiveControlActionBean to a control-menu cell: its label, colour, icon, selection
 * state, alpha, divider or triangle marker, and badge. It also sets a click listener that reports
 * the bean and its position.
 */
package com.telmezo.android.renvolix.live.adapter

import com.telmezo.android.renvolix.databinding.ViewLiveControlMenuBinding
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.utils.setBadgeNumber
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveControlHolder(
    val mViewBinding: ViewLiveControlMenuBinding,
    val clickListener: (control: LiveControlActionBean, position: Int) -> Unit
) :
    KaraViewHolder<ViewLiveControlMenuBinding>(mViewBinding) {

    fun bind(data: LiveControlActionBean, position: Int) {
        mViewBinding.apply {
            actionName.setText(data.name)
            actionName.setTextColor(root.context.getColorStateList(data.textColor))
            // A null src leaves whatever image the recycled view already shows.
            data.src?.let {
                actionIv.setImageResource(it)
            }
            // The listener is replaced on every bind, so it always reports this bean and this
            // position.
            root.setOnClickListener {
                clickListener.invoke(data, position)
            }
            actionIv.isSelected = data.isSelected
            actionName.isSelected = data.isSelected
            actionIv.alpha = data.alpha
            actionName.alpha = data.alpha

            // The selected marker shows only when showTriangle and isSelected are both true. In
            // every other case normalSplit is shown instead.
            if (data.showTriangle) {
                selectedGroup.setVisibleOrGone(data.isSelected)
                normalSplit.setVisibleOrGone(!data.isSelected)
            } else {
                selectedGroup.setVisibleOrGone(false)
                normalSplit.setVisibleOrGone(true)
            }
            //根据是否是显示红点，只能好显示消息 还是显示数字
            anchorSetMsgUnreadCount.setBadgeNumber(
                data.unReadNumber,
                data.id == "MUTE_CHAT_ID"
            )
        }
    }

}
