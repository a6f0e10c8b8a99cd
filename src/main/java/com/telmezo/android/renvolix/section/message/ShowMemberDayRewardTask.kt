/*
 * Shows the member-day reward text from the given spannable and puts the divider on a top-rounded
 * drawable tinted color_11.
 */
package com.telmezo.android.renvolix.section.message

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setVisible

internal fun showMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder, ssb: SpannableStringBuilder) {
  with(holder) {
    view.msgGiftMemberDayReward.setVisible()
    view.msgGiftMemberDayReward.text = ssb
    view.msgGiftDivider.setBackgroundRes(R.drawable.gift_dark_divider_top_radius_bg)
    // This tint stays on the view. Holders reused for rows without the reward need
    // hideMemberDayRewardTask or resetMemberDayRewardTask to clear it.
    view.msgGiftDivider.backgroundTintList = ColorStateList.valueOf(App.getInstance()
      .getContextColor(com.telmezo.basic.R.color.color_11))
  }
}
