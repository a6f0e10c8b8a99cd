/*
 * Puts a gift message holder back to its default look: reward text gone, divider plain color_34
 * with no tint.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone

internal fun resetMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder) {
  with(holder) {
    view.msgGiftMemberDayReward.setGone()
    view.msgGiftDivider.backgroundColor = App.getInstance().getContextColor(com.telmezo.basic.R.color.color_34)
    // Without this, a reused holder would keep the color_11 tint set in showMemberDayRewardTask.
    view.msgGiftDivider.backgroundTintList = null
  }
}
