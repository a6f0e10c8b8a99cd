/*
 * Builds the member-day reward lines shown under a comment or gift message and updates the
 * holder's views on the main thread. Each reward with all three fields set becomes one colored
 * line from createOtherRewardSSB, and a reward missing any field is dropped. The text is built on
 * the calling dispatcher, and only the view changes are switched to Dispatchers.Main.
 */
package com.telmezo.android.renvolix.section.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.telmezo.android.mini_anko.setBackgroundColor
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MemberDayReward
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentMsgRvAdapter.CommentMsgHolder.showMemberDayReward(rewards: List<MemberDayReward>?,
                                                                              user: MessageUser?) {
    // A null or empty list hides the reward text and gives the divider a plain color instead of
    // the reward drawable.
    if (rewards.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            setGone(view.msgCommentMemberDayReward)
            setBackgroundColor(view.msgCommentDivider,
                    getContextColor(App.instance(), com.telmezo.basic.R.color.color_34))
        }
        return
    }
    val builder = SpannableStringBuilder()
    rewards.forEach { reward ->
        val isSelf = reward.isSelf
        val giftId = reward.giftId
        val giftCount = reward.giftCount
        if (isSelf != null && giftId != null && giftCount != null) {
            val color = if (!isSelf) Color.parseColor("#FF4FED") else Color.parseColor("#FCDDA5")
            // Only another user's reward is given that user's name. The current user's own line
            // gets an empty name, and its membership comes from AccountManager.
            val userName = if (!isSelf) user?.screenName ?: "" else ""
            val isUserMember = if (!isSelf) (user?.membership ?: 0) > 0 else AccountManager.instance.isMember
            val ssb = createOtherRewardSSB(isSelf, userName, isUserMember, giftId, giftCount)
            // The color span covers the whole line and is set before the newline is appended.
            ssb.setSpan(ForegroundColorSpan(color), 0, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(ssb)
            builder.append('\n')
        }
    }
    // The builder is blank only when every reward lacked a field, so the same hidden state as for
    // an empty list is applied.
    if (!builder.isNotBlank()) {
        withContext(Dispatchers.Main) {
            setGone(view.msgCommentMemberDayReward)
            setBackgroundColor(view.msgCommentDivider,
                    getContextColor(App.instance(), com.telmezo.basic.R.color.color_34))
        }
        return
    }
    // Drops the trailing separator: two kept rewards build "A\nB\n", which is shown as "A\nB".
    if (builder.lastOrNull() == '\n') {
        builder.delete(builder.length - 1, builder.length)
    }
    withContext(Dispatchers.Main) {
        setVisible(view.msgCommentMemberDayReward)
        view.msgCommentMemberDayReward.text = builder
        setBackgroundRes(view.msgCommentDivider, R.drawable.divider_color_5)
    }
}

/**
 * Builds the lines the same way for the gift holder, but takes colors from resources and hands the
 * view updates to the show, hide and reset tasks.
 */
internal suspend fun GiftMsgRvAdapter.GiftMsgHolder.showMemberDayReward(rewards: List<MemberDayReward>?, user: MessageUser?) {
    when {
        rewards != null && rewards.isNotEmpty() -> {
            val rewardList = SpannableStringBuilder()
            for (reward in rewards) {
                val isSelf = reward.isSelf
                val giftId = reward.giftId
                val giftCount = reward.giftCount
                if (isSelf != null && giftId != null && giftCount != null) {
                    var iconUrl = ""
                    var isMember = false
                    var color = 0
                    if (!isSelf) {
                        // The sender's screen name is passed as the name argument, and it stays
                        // empty for the current user's own reward.
                        iconUrl = user?.screenName ?: ""
                        isMember = (user?.membership ?: 0) > 0
                        color = view.msgGiftMemberDayReward.resources.getColor(R.color.color_9)
                    } else {
                        isMember = AccountManager.instance.isMember
                        color = view.msgGiftMemberDayReward.resources.getColor(R.color.color_11)
                    }
                    val string = createOtherRewardSSB(isSelf, iconUrl, isMember, giftId, giftCount).apply {
                        setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    rewardList.append(string)
                    rewardList.append('\n')
                }
            }
            if (!rewardList.isBlank()) {
                if (rewardList.lastOrNull() == '\n') {
                    rewardList.delete(rewardList.length - 1, rewardList.length) // 移除最后一个换行符
                }
                withContext(Dispatchers.Main) {
                    ShowMemberDayRewardTask(this@showMemberDayReward, rewardList)
                }
            } else {
                // Reached when no reward had all fields set. This path hides the reward text,
                // unlike the null or empty case, which resets it.
                withContext(Dispatchers.Main) {
                    HideMemberDayRewardTask(this@showMemberDayReward)
                }
            }
        }
        else -> {
            // A null or empty list takes the reset task instead of the hide task.
            withContext(Dispatchers.Main) {
                ResetMemberDayRewardTask(this@showMemberDayReward)
            }
        }
    }
}
