package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

/**
 * The view steps of a gift message's member-day reward line (run on Main by showMemberDayReward):
 * show the built reward lines in the detail row, hide it when no reward line was usable, and
 * clear it when the message has no rewards.
 */
@Suppress("FunctionName")
internal fun ShowMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder, rewards: CharSequence) {
    holder.view.msgGiftDetail.setVisible()
    holder.view.msgGiftDetail.text = rewards
}

@Suppress("FunctionName")
internal fun HideMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder) {
    holder.view.msgGiftDetail.setGone()
}

@Suppress("FunctionName")
internal fun ResetMemberDayRewardTask(holder: GiftMsgRvAdapter.GiftMsgHolder) {
    holder.view.msgGiftDetail.text = ""
    holder.view.msgGiftDetail.setGone()
}
