/*
 * Draws one play-way option: its image, title, subtitle, new-tip badge and selected state. A tap
 * asks the item's callback to switch to its type, and the dialog is dismissed only if that
 * callback returns true.
 */
package com.telmezo.android.renvolix.live.adapter

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLiveGameModeBinding
import com.telmezo.android.renvolix.live.data.SwitchPlayWayData
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SwitchPlayWayHolder (val viewBinding: ItemLiveGameModeBinding) :
    KaraViewHolder<ItemLiveGameModeBinding>(viewBinding) {

    @SuppressLint("SetTextI18n")
    fun bind(data: SwitchPlayWayData, pos: Int,
             dismissDialogCall:(() -> Unit)?) {
        viewBinding.liveGameModeIv.setImageResource(data.bgRes)
        viewBinding.liveGameModeTitle.setImageResource(data.titleRes)
        viewBinding.liveGameModeSubtitle.text = viewBinding.root.context.getString(data.subTitle)
        viewBinding.liveGameModeNewTip.setVisibleOrGone(data.newTip)
        viewBinding.liveGameModeTag.setVisibleOrGone(data.selected)
        // Recycled rows keep their old foreground, so the else branch clears it. Without that, an
        // unselected row could still show the selected overlay.
        if (data.selected) {
            viewBinding.liveGameModeIv.setForeground(
                AppCompatResources.getDrawable(viewBinding.root.context, R.drawable.shape_choice_game_mode_foreground))
        } else viewBinding.liveGameModeIv.setForeground(null)
        // Taps are throttled to 2000 ms, so a double tap cannot fire the switch twice in a row.
        viewBinding.root.setThrottledClickListener(2000) {
            if(data.clickCallback(data.playWayType)) {
                dismissDialogCall?.invoke()
            }
        }
    }
}
