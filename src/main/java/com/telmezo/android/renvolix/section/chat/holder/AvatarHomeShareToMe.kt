/*
 * Binds a received avatar-home-share chat message to its row. It decodes the message payload once
 * and caches the result on the message. It then shows the title and image, and passes row clicks
 * on with the sender and receiver ids. The left avatar is drawn from the message's own avatar url
 * and modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.databinding.ItemAvatarHomeShareToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class AvatarHomeShareToMe(val v: ItemAvatarHomeShareToMeBinding)
    : ChatHolder<ItemAvatarHomeShareToMeBinding>(v) {


    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        // Reuses the object cached in convertData by an earlier bind, or else parses the JSON in
        // data.data. If neither gives an object, bind returns early and leaves the title, icon and
        // click handler untouched.
        val msgJoin = data.convertData as? ConversationMsgAvatarHomeShare
                ?: GsonUtils.getInstance().fromJson(data.data, ConversationMsgAvatarHomeShare::class.java)
                ?: return
        // Caching the decoded payload lets later binds of the same message skip JSON parsing.
        data.convertData = msgJoin

        v.avatarShareTitle.text = msgJoin.title
        v.avatarShareIcon.loadStaticImageWithDefaults(msgJoin.image)
        v.root.setOnClickListener {
            // The handler captures this bind's data and msgJoin, so a click reports the message
            // bound last.
            clickListener.onAvatarHomeShare(data.fromUid, data.toUid, msgJoin)
        }
    }

    /**
     * The two arguments are handled separately: a null data leaves the avatar image as it was, and
     * a null listener keeps any earlier click handler.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.avatarLeft.loadStaticImage(createPendantImageInfoWithDefaults(url = data.avatarUrl, modifiers = data.avatarModifiers), 0)
        }
        clickListener?.let {
            v.avatarLeft.setOnClickListener { clickListener.onRefresh() }
        }
    }
}
