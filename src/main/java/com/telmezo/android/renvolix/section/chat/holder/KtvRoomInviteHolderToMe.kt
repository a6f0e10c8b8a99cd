/*
 * Renders a room invite received from another user as a left-side chat card. bind turns the
 * message payload into a room, fills the cover, notice, name and owner line, and passes a tap on
 * the card to the listener. setOtherAvatar draws the sender's avatar and badge, and avatarChanged
 * calls it with no listener so only the image and badge refresh.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.databinding.ItemChatMessageRoomInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadImage
import image.createPendantImageInfo
import logging.Logger2

class KtvRoomInviteHolderToMe(
    val v: ItemChatMessageRoomInviteToMeBinding
) : ChatHolder<ItemChatMessageRoomInviteToMeBinding>(v) {

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.run {
            // Unlike the own-avatar case, the pendant modifiers come from the message itself.
            v.roomUserAvatarL.loadStaticImage(createPendantImageInfo(
                avatarUrl, avatarModifiers), 0)
            v.roomUserAvatarLOfficial.setVisibleOrGone(
                isKolAccount || isProAccount)
            if (isProAccount) {
                v.roomUserAvatarLOfficial.setImageResource(R.mipmap.ic_official_self)
            } else if (isKolAccount) {
                v.roomUserAvatarLOfficial.setImageResource(R.mipmap.ic_kol)
            }
        }
        clickListener?.run {
            v.roomUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Parse and binding failures are caught and logged, and views past the point of failure
        // stay as they were.
        try {
            var room = data.convertData as? ConversationMsgRoom
            if (room == null) {
                room = GsonUtils.getInstance().fromJson(
                    data.data ?: "", ConversationMsgRoom::class.java)
            }
            // Storing the room in convertData lets later binds skip parsing once it has succeeded.
            // A null result is stored too, so parsing is retried next time.
            data.convertData = room
            v.roomChatCoverL.loadImage(room?.coverUrl, 3)
            v.roomChatDesL.text =
                if (room?.notice.isNullOrEmpty())
                    v.root.context.getString(R.string.default_room_notice)
                else
                    room?.notice
            v.roomChatNameL.text = room?.roomName
            // roomType 2 selects the livehouse label; for example, a type 1 room with a null owner
            // name shows "<other label>: null".
            v.roomChatOwnerNameL.text = "${if (room?.roomType == 2) {
                v.root.context.getString(R.string.chatroom_livehouse_welcome)
            } else {
                v.root.context.getString(R.string.pkplay)
            }}: ${room?.ownerName}"
            v.chatRoomL.setOnClickListener { clickListener.onRoomMsgClick(data) }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

}
