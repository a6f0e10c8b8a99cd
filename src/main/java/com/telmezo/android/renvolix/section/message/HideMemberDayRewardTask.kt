/*
 * Hides the member-day reward text of a gift message holder and gives the divider a plain color_34
 * background again.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone

internal fun hideMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder) {
  with(holder) {
    view.msgGiftMemberDayReward.setGone()
    view.msgGiftDivider.backgroundColor = App.getInstance().getContextColor(com.telmezo.basic.R.color.color_34)
    // The tint is cleared because a tint left by showMemberDayRewardTask would otherwise still
    // colour the new background.
    view.msgGiftDivider.backgroundTintList = null
  }
}
