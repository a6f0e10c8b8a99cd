package com.telmezo.android.renvolix.section.message

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MemberDayReward
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.basic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Null or empty rewards reset the view. Otherwise each usable reward becomes one coloured line,
 * and the view task is built on Main.
 */
internal suspend fun GiftMsgRvAdapter.GiftMsgHolder.showMemberDayReward(rewards: List<MemberDayReward>?, user: MessageUser?) {
    when {
        rewards != null && rewards.isNotEmpty() -> {
            val rewardList = SpannableStringBuilder()
            for (reward in rewards) {
                val isSelf = reward.isSelf
                val giftId = reward.giftId
                val giftCount = reward.giftCount
                // A reward missing isSelf, giftId or giftCount is skipped. If every reward is
                // skipped, the builder stays blank and the hide task runs instead.
                if (isSelf != null && giftId != null && giftCount != null) {
                    var iconUrl = ""
                    var isMember = false
                    var color = 0
                    // Only the other user's line takes its screenName and membership. The own line
                    // keeps an empty iconUrl.
                    if (!isSelf) {
                        iconUrl = user?.screenName ?: ""
                        isMember = (user?.membership ?: 0) > 0
                        color = view.msgGiftMemberDayReward.resources.getColor(R.color.color_9)
                    } else {
                        isMember = AccountManager.instance.isMember
                        color = view.msgGiftMemberDayReward.resources.getColor(R.color.color_11)
                    }
                    val string = createOtherRewardSSB(isSelf, iconUrl, isMember, giftId, giftCount).apply {
                        // The span is set before the newline is appended, so the separator stays
                        // uncoloured.
                        setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    rewardList.append(string)
                    rewardList.append('\n')
                }
            }
            if (!rewardList.isBlank()) {
                // Only the trailing separator is dropped, so the last line adds no empty row.
                if (rewardList.lastOrNull() == '\n') {
                    rewardList.delete(rewardList.length - 1, rewardList.length) // 移除最后一个换行符
                }
                withContext(Dispatchers.Main) {
                    ShowMemberDayRewardTask(this@showMemberDayReward, rewardList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    HideMemberDayRewardTask(this@showMemberDayReward)
                }
            }
        }
        else -> {
            withContext(Dispatchers.Main) {
                ResetMemberDayRewardTask(this@showMemberDayReward)
            }
        }
    }
}
