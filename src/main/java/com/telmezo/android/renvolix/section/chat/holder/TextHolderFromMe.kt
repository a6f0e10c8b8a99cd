/*
 * Binds a text chat message on the current user's side. It decodes the payload, trying the cached
 * object first, and shows the text with emoji spans under a 200-character limit. It also shows an
 * optional reward tip and opens a report popup on long press. Send state drives a sending
 * indicator and a resend button, either through sendStateChanged or through applySendState during
 * bind, and the resend button calls onMsgRecall. setMineAvatar draws the avatar and a badge for
 * pro or Kol accounts.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.databinding.ItemChatMessageTextFromMeBinding
import com.telmezo.android.renvolix.section.chat.ChatMessageReportPopup
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.formatRichText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import kotlinx.coroutines.CoroutineScope

class TextHolderFromMe(
    val v: ItemChatMessageTextFromMeBinding,
    isMine: Boolean,
    val coroutineScope: CoroutineScope
) :
    ChatHolder<ItemChatMessageTextFromMeBinding>(v, isMine) {

    /**
     * Any state other than 0, 1 or 2 leaves both views as they were.
     */
    override fun sendStateChanged(state: Int) {
        itemRoot.apply {
            // 0: sending, 1: sent, 2: failed
            when (state) {
                0 -> {
                    textChatResendR.visibility = View.GONE
                    textChatSending.visibility = View.VISIBLE
                }
                1 -> {
                    textChatResendR.visibility = View.GONE
                    textChatSending.visibility = View.GONE
                }
                2 -> {
                    textChatResendR.visibility = View.VISIBLE
                    textChatSending.visibility = View.GONE
                }
            }
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        try {
            val text = (data.convertData as? ConversationMsgText) ?: GsonUtils.getInstance()
                .fromJson(data.data ?: "", ConversationMsgText::class.java)
            val contentText = (text?.text ?: "").let {
                // When EmojiManager provides a typeface, it is set on the message view first, so
                // the paint passed to buildSpannableWithEmoji already carries it. Without one, the
                // view keeps its current typeface.
                EmojiManager.getTypeface()?.let { typeface ->
                    v.textChatMessageR.typeface = typeface
                }
                when {
                    it.length > 200 -> it.substring(0, 200)
                    else -> it
                }
            }
            // A non-null rewardTip is shown as bold color_6 rich text. Null hides the view, so a
            // recycled row does not keep an old tip.
            text.rewardTip?.let {
                v.textChatRewardTv.text = formatRichText(it, R.color.color_6, bold = true)
                v.textChatRewardTv.setVisibleOrGone(true)
            } ?: run {
                v.textChatRewardTv.setVisibleOrGone(false)
            }
            v.textChatMessageR.apply {
                this.text = EmojiManager.buildSpannableWithEmoji(paint, contentText)
                setOnLongClickListener {
                    this@TextHolderFromMe.v.root.context.let {
                        XPopup.Builder(it)
                            .b(400)
                            .j(false)
                            .l(true)
                            .asCustom(ChatMessageReportPopup(it).apply {
                                type = 0
                                // The popup receives the displayed text, which is the cut version
                                // of at most 200 characters, not the raw payload.
                                initData(this@TextHolderFromMe.v.textChatMessageR.text.toString())
                            })
                            .show()
                    }
                    // Returning true consumes the long press.
                    true
                }
            }
        } catch (e: java.lang.Exception) {
            // On failure, the raw payload is logged as a chat_detail event, and views set before
            // the exception keep their values.
            e.printStackTrace()
            data.data?.also {
                AppLog.logValueEvent("chat_detail", "text_from_me", it)
            }
        }
        // This runs after the try block, so the send indicators and the resend handler are applied
        // even when decoding fails.
        v.apply {
            applySendState(textChatResendR, textChatSending, data)
            textChatResendR.setOnClickListener {
                clickListener.onMsgRecall(data)
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.textUserAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getMyAvatarModifiers()),
            0
        )
        v.textUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        // Pro takes precedence: an account flagged both pro and Kol shows the official logo. With
        // neither flag, the badge is hidden.
        when {
            data.isProAccount -> v.textUserAvatarROfficial.setImageResource(R.mipmap.pa_logo_official)
            data.isKolAccount -> v.textUserAvatarROfficial.setImageResource(R.mipmap.pa_logo_kol)
        }
        v.textUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
