/*
 * Renders an avatar action received from the other party. It takes the payload pre-converted or
 * parses it from JSON, builds a line of text, and adds a send button that reports the action with
 * the mine flag set to false. The other party's avatar is drawn from the message's own URL and
 * modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatMessageZogoAvatarToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import image.createPendantImageInfo

class ZogoAvatarHolderToMe(val v: ItemChatMessageZogoAvatarToMeBinding) : ChatHolder<ItemChatMessageZogoAvatarToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        with(v) {
            var content = data.convertData as? ConversationAvatarAction
            if (content == null) {
                content = GsonUtils.getInstance().fromJson(data.data ?: "", ConversationAvatarAction::class.java)
            }
            // Exactly two privIdList entries picks the "from other user" string, and any other
            // size picks "to other user". Unlike the sent-side holder, both strings take the
            // nickname and the action name.
            content?.let { action ->
                val text = if (action.privIdList?.size == 2) root.context.getString(R.string.chat_action_send_expression_from_other_user_text, action.nickname, action.actionName)
                else root.context.getString(R.string.chat_action_send_expression_to_other_user_text, action.nickname, action.actionName)
                avatarChatMessageL.text = text
                avatarChatSendL.setOnClickListener { clickListener.onAvatarActionClick(action, false) }
            }
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        if (data != null) {
            v.avatarUserAvatarL.loadStaticImage(createPendantImageInfo(data.avatarUrl, data.avatarModifiers), 0)
        }
        // Skipped when avatarChanged passes null, so a redraw keeps the tap handler that calls
        // onRefresh.
        if (clickListener != null) v.avatarUserAvatarL.setOnClickListener {
            clickListener.onRefresh()
        }
    }

    override fun avatarChanged(data: ConversationMsg) = setOtherAvatar(data, null)
}
