package com.telmezo.android.renvolix.section.privatemessage.adapter.viewholder

import android.view.View
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemFriendMessageBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.main.truncateSummary
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.applyColorSpan
import com.telmezo.android.renvolix.utils.formatChatTimestamp
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.GlideImageOptions
import image.PlaceholderOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendMessageContentViewHolder(val v: ItemFriendMessageBinding, val coroutineScope: CoroutineScope) : KaraViewHolder<ItemFriendMessageBinding>(v) {
    private val normalBuilder = GlideImageOptions.Builder().addTransform(PlaceholderOptions())

    fun bind(data: ConversationItem? = null, position: Int? = null) {
        // A null item leaves every view as it was.
        data?.run {
            // The whole row opens the chat. If no activity can be found from the view's context,
            // the tap does nothing. A null unread count is passed as 0.
            itemView.rootView.setOnClickListener {
                ActivityUtils.getActivity(it.context)?.apply {
                    ChatActivity.openChatWithOptions(this,
                            this@run.getTargetUid().toString(), cid, type = type, disableSend = disableSend, unread = unread ?: 0)
                }
            }
            avatarUrl?.let {
                v.itemMessageContentAvatar.setAvatar(avatarImg = avatarUrl, opsBuilder = normalBuilder, decorationImgs = getAvatarModifiers())
            }
            unread?.let {
                val level = 5
                // Zero or negative counts hide the badge rather than showing 0.
                if (it <= 0) {
                    v.itemMessageContentNewCount.visibility = View.GONE
                } else {
                    v.itemMessageContentNewCount.visibility = View.VISIBLE
                    v.itemMessageContentNewCount.showNumberAirWithLevel(it, level)
                }
            }
            // Only 1 shows the reward hint and icon; 0, null or any other value hides them. The
            // hint goes INVISIBLE, keeping its space, while the icon goes GONE.
            when (hasReward) {
                0 -> {
                    v.tvTaskHint.visibility = View.INVISIBLE
                    v.ivIcon.visibility = View.GONE
                }
                1 -> {
                    v.tvTaskHint.visibility = View.VISIBLE
                    v.ivIcon.visibility = View.VISIBLE
                }
                else -> {
                    v.tvTaskHint.visibility = View.INVISIBLE
                    v.ivIcon.visibility = View.GONE
                }
            }
            v.itemMessageContentTitle.setData(User(screenName = title ?: "",
                    memberLevel = memberLevel,
                    membership = membership,
                    kolType = kolType,
                    proType = proType),
                    17f,
                    platforms = getPlatformList())
            EmojiManager.typeface?.let {
                v.itemMessageContentContent.typeface = it
            }
            // Build the emoji summary off the main thread, then show it on the main thread
            coroutineScope.launch(Dispatchers.Default) {
                // The paint comes from the target TextView, so emoji are sized to its text. A null
                // truncated summary becomes an empty span.
                val result = applyColorSpan(EmojiManager.buildSpannableWithEmoji(v.itemMessageContentContent.paint, summary.truncateSummary()
                        ?: ""), R.color.color_5)

                withContext(Dispatchers.Main) {
                    v.itemMessageContentContent.text = result
                }
            }
            timestamp?.let {
                v.itemMessageContentTime.text = formatChatTimestamp(it.toLong())
            }
            // A null failedCount counts as 0, so the marker shows only for a positive count.
            v.itemMessageSendFailed.visibility = if ((failedCount ?: 0) > 0) View.VISIBLE else View.GONE
            v.topImgSign.visibility = if (placeTop) View.VISIBLE else View.GONE
        }
    }
}
