/*
 * Binds an outgoing share of an avatar home page. The payload is parsed into a
 * ConversationMsgAvatarHomeShare and stored on the message, then shown as a title and an image. A
 * tap passes the sender, the receiver and the share data to the listener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.databinding.ItemAvatarHomeShareFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import image.buildAvatarUrl
import image.imageLoader

class AvatarHomeShareFromMe(val v: ItemAvatarHomeShareFromMeBinding) : ChatHolder<ItemAvatarHomeShareFromMeBinding>(v, true) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        val avatarJson = if (data.convertData is ConversationMsgAvatarHomeShare) {
            data.convertData as ConversationMsgAvatarHomeShare
        } else {
            // If parsing yields null, bind returns after super.bind and leaves the title, the icon
            // and the click handler untouched.
            GsonUtils.getInstance().fromJson(data.data, ConversationMsgAvatarHomeShare::class.java) ?: return
        }
        data.convertData = avatarJson
        v.avatarShareTitle.text = avatarJson.title
        v.avatarShareIcon.imageLoader(avatarJson.image)

        v.root.setOnClickListener {
            clickListener.onAvatarHomeShare(data.fromUid, data.toUid, avatarJson)
        }
    }



    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        super.setMineAvatar(data, clickListener)
        // After super.setMineAvatar runs, the right avatar is loaded with the modifiers stored on
        // the message itself.
        v.avatarRight.loadStaticImage(buildAvatarUrl(data.avatarUrl, data.avatarModifiers), 0)
    }
}
