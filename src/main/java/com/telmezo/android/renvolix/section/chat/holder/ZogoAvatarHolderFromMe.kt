/*
 * Renders an avatar action sent by the current user. The action payload is taken pre-converted or
 * parsed from JSON and turned into a line of text. A send button reports the action to the
 * listener with the mine flag set to true. Send status is shown by a resend view and a progress
 * view: applySendState sets them at bind, and sendStateChanged switches them later. The user's own
 * avatar takes its pendant modifiers from PendantRepository rather than from the message.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatMessageZogoAvatarFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo

class ZogoAvatarHolderFromMe(val v: ItemChatMessageZogoAvatarFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatMessageZogoAvatarFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        with(v) {
            var content = data.convertData as? ConversationAvatarAction
            if (content == null) {
                content = GsonUtils.getInstance().fromJson(data.data ?: "", ConversationAvatarAction::class.java)
            }
            // A privIdList of exactly two entries selects the "from other user" text with nickname
            // and action name. Any other size, or a null list, uses the "to other user" text with
            // the action name only.
            content?.let { action ->
                val text = if (action.privIdList?.size == 2) root.context.getString(R.string.chat_action_send_expression_from_other_user_text_mine, action.nickname, action.actionName)
                else root.context.getString(R.string.chat_action_send_expression_to_other_user_text_mine, action.actionName)
                avatarChatMessageR.text = text
                avatarChatSendR.setOnClickListener { clickListener.onAvatarActionClick(action, true) }
            }
            // Sets the starting visibility of the resend and progress views from the message.
            // Tapping resend then passes the message to onMsgRecall.
            avatarChatResendR.applySendState(avatarChatSending, data)
            avatarChatResendR.setOnClickListener { clickListener.onMsgRecall(data) }
        }
    }

    /**
     * State 0 shows only the progress view, 1 hides both, and 2 shows only the resend view; any
     * other value leaves both as they are.
     */
    override fun sendStateChanged(state: Int) {
        itemRoot.let {
            when (state) {
                0/*SEND_STATE_SENDING*/ -> {
                    it.avatarChatResendR.visibility = View.GONE
                    it.avatarChatSending.visibility = View.VISIBLE
                }
                1/*SEND_STATE_SUCCESS*/ -> {
                    it.avatarChatResendR.visibility = View.GONE
                    it.avatarChatSending.visibility = View.GONE
                }
                2/*SEND_STATE_FAILED*/ -> {
                    it.avatarChatResendR.visibility = View.VISIBLE
                    it.avatarChatSending.visibility = View.GONE
                }
            }

        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        with(v) {
            avatarUserAvatarR.loadStaticImage(createPendantImageInfo(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
            avatarUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
            // The badge shows if either flag is set, and pro wins when both are: isProAccount and
            // isKolAccount both true gives ic_pro_tag.
            chatAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            if (data.isProAccount) {
                chatAvatarROfficial.setImageResource(R.drawable.ic_pro_tag)
            } else if (data.isKolAccount) {
                chatAvatarROfficial.setImageResource(R.drawable.ic_account_kol)
            }
        }
    }
}
