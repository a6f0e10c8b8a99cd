/*
 * Binds a sent invitation card: title, description, cover image, a tap that hands the invite's URL
 * to WebViewLauncher.open, and a status label whose text comes from the single-button texts. The
 * payload is parsed once and cached on the message. The avatar uses the message's own pendant
 * modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgCommonInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageCommonInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import image.createPendantImageInfoWithDefaults
import image.loadImage

class CommonInviteFromMe (
    val v: ItemChatMessageCommonInviteFromMeBinding
) : ChatHolder<ItemChatMessageCommonInviteFromMeBinding>(v, true) {

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.avatarRight.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers), 0)
    }

    override fun avatarChanged(data: ConversationMsg) {
        v.avatarRight.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers), 0)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // A payload that parses to nothing leaves the row unbound.
        val convertData = data.convertData as? ConversationMsgCommonInvite
            ?: GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgCommonInvite::class.java)
            ?: return
        data.convertData = convertData
        val model = convertData
        v.run {
            tvTitle.text = model.title
            tvDesc.text = model.content
            ivCover.loadImage(model.imageUrl)
            clickArea.setOnClickListener {
                WebViewLauncher.open(clickArea.context, model.openUrl)
            }
            // Statuses 2, 3 and 4 pick the receive, reject and expire texts; any other value, such
            // as 0 or 1, shows the pending text, and a missing singleButton gives an empty label.
            when (model.status) {
                2 -> tvStatus.text = model.singleButton?.receiveText ?: ""
                3 -> tvStatus.text = model.singleButton?.rejectText ?: ""
                4 -> tvStatus.text = model.singleButton?.expireText ?: ""
                else -> tvStatus.text = model.singleButton?.pendingText ?: ""
            }
        }
    }
}
