package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.databinding.ItemChatMessageRoomInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadImage
import image.createPendantImageInfo
import logging.Logger2

class KtvRoomInviteHolderFromMe(
    val v: ItemChatMessageRoomInviteFromMeBinding, isMine: Boolean
) : ChatHolder<ItemChatMessageRoomInviteFromMeBinding>(v, isMine) {

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // Pendant modifiers come from PendantRepository's current values, not from the message.
        v.roomUserAvatarR.loadStaticImage(createPendantImageInfo(
            data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        // The badge shows when either account flag is set; when both are set, the pro icon wins.
        v.roomUserAvatarROfficial.setVisibleOrGone(
            data.isKolAccount || data.isProAccount)
        if (data.isProAccount) {
            v.roomUserAvatarROfficial.setImageResource(R.mipmap.ic_official_self)
        } else if (data.isKolAccount) {
            v.roomUserAvatarROfficial.setImageResource(R.mipmap.ic_kol)
        }
        v.roomUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Any failure, including a parse error, is only logged, and views not yet reached keep
        // what the last bind set.
        try {
            var room = data.convertData as? ConversationMsgRoom
            if (room == null) {
                // A null result is still stored in convertData, so the next bind tries to parse
                // again.
                room = GsonUtils.getInstance().fromJson(
                    data.data ?: "", ConversationMsgRoom::class.java)
            }
            data.convertData = room
            v.roomChatCoverR.loadImage(room?.coverUrl, 2)
            // A null or empty notice falls back to the default room notice string.
            v.roomChatDesR.text =
                if (room?.notice.isNullOrEmpty())
                    v.root.context.getString(R.string.default_room_notice)
                else
                    room?.notice
            v.roomChatNameR.text = room?.roomName
            // Type 2 picks the livehouse label and any other type the other label. A null owner
            // name prints as "null", e.g. "<label>: null".
            v.roomChatOwnerName.text = "${if (room?.roomType == 2) {
                v.root.context.getString(R.string.chatroom_livehouse_welcome)
            } else {
                v.root.context.getString(R.string.pkplay)
            }}: ${room?.ownerName}"
            v.roomChatResendR.setOnClickListener {
                clickListener.onMsgRecall(data)
            }
            applySendState(v.roomChatResendR, v.roomChatResendingR, data)
            v.chatRoomR.setOnClickListener { clickListener.onRoomMsgClick(data) }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    override fun sendStateChanged(state: Int) {
        // State 1 hides both views, 2 shows only the resend view and 0 shows only the resending
        // view. Other values change nothing.
        when (state) {
            1 -> {
                v.roomChatResendR.visibility = View.GONE
                v.roomChatResendingR.visibility = View.GONE
            }
            2 -> {
                v.roomChatResendR.visibility = View.VISIBLE
                v.roomChatResendingR.visibility = View.GONE
            }
            0 -> {
                v.roomChatResendR.visibility = View.GONE
                v.roomChatResendingR.visibility = View.VISIBLE
            }
        }
    }

}
