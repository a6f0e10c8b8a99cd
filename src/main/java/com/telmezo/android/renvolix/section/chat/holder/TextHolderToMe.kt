/*
 * Binds a text message received from the other user to its chat row. The text comes from the
 * already-converted object or is parsed from the raw JSON, then capped in length and rendered with
 * emoji spans. An optional reward tip line is shown above it. Taps go to the conversation
 * listener, and long presses open a report popup with the shown text. setOtherAvatar draws the
 * sender's avatar and official badge, and avatarChanged reuses it without a listener, so an avatar
 * refresh keeps any avatar click handler already set.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.databinding.ItemChatMessageTextToMeBinding
import com.telmezo.android.renvolix.section.chat.ChatMessageReportPopup
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.createColoredText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfo
import kotlinx.coroutines.CoroutineScope

class TextHolderToMe(val v: ItemChatMessageTextToMeBinding, val coroutineScope: CoroutineScope) : ChatHolder<ItemChatMessageTextToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        val v = v
        try {
            // Uses convertData when it already holds a text object, otherwise parses data.data.
            // The parsed result is not stored back, so each bind without a cached object parses
            // again.
            val textData = data.convertData as? ConversationMsgText
                    ?: GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgText::class.java)
            val text = textData?.text ?: ""
            EmojiManager.typeface?.let {
                v.textChatMessageL.typeface = it
            }
            val maxLength = 200
            // Text longer than 200 characters is cut. For example, a 250-character message shows
            // its first 200, while one of exactly 200 is shown whole.
            val content = if (text.length > maxLength) text.substring(0, maxLength) else text
            // The reward line shows only when rewardTip is non-null. Otherwise it is hidden, so a
            // recycled row does not keep an earlier tip.
            textData.rewardTip?.let {
                v.textChatRewardTv.text = createColoredText(it, R.color.color_6, bold = true)
                v.textChatRewardTv.setVisibleOrGone(true)
            } ?: kotlin.run {
                v.textChatRewardTv.setVisibleOrGone(false)
            }
            v.textChatMessageL.text = createColoredText(EmojiManager.buildSpannableWithEmoji(v.textChatMessageL.paint, content))
            v.textChatMessageL.setOnClickListener {
                clickListener.onMsgClick(data)
            }
            // 长按举报对方消息
            v.textChatMessageL.setOnLongClickListener {
                val popup = ChatMessageReportPopup(v.root.context)
                // The popup receives the displayed text, so it carries the truncated content
                // rather than the full message.
                popup.initData(v.textChatMessageL.text.toString())
                XPopup.Builder(v.root.context).b(400)
                        .j(false)
                        .l(true)
                        .asCustom(popup)
                        .show()
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                true
            }
        } catch (ex: Exception) {
            // Any failure while parsing or binding is swallowed, and only the raw payload, when
            // present, is logged as a value event.
            data.data?.let { AppLog.logValueEvent("chat_detail", "text_to_me", it) }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        val v = v
        data?.let {
            v.textUserAvatarL.loadStaticImage(createPendantImageInfo(it.avatarUrl, it.avatarModifiers), 0)
            v.textUserAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            with(v.textUserAvatarLOfficial) {
                when {
                    it.isProAccount -> setImageResource(com.telmezo.android.renvolix.R.drawable.svg_page_chat_icon_public)
                    it.isKolAccount -> setImageResource(com.telmezo.android.renvolix.R.drawable.im_r)
                }
            }
        }
        clickListener?.let { listener -> v.textUserAvatarL.setOnClickListener { listener.onRefresh() } }
    }
}
