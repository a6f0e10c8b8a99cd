/*
 * Binds a chat row for a room invitation received from another user. bind reuses the cached room
 * object or parses it from the message JSON. It fills the cover, gradient title, notice, room name
 * and owner name, falling back to a string resource for an empty title or notice. A tap on the
 * invite card passes the message to onMsgLongClick. The sender's avatar is drawn with that
 * message's own modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.databinding.ItemMatchInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import logging.Logger2

class MatchInviteHolderToMe(val v: ItemMatchInviteToMeBinding) :
    ChatHolder<ItemMatchInviteToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        var item = data
        super.bind(data, clickListener, position)
        try {
            // Caching the parsed room on convertData avoids parsing again on rebind. Null data is
            // parsed as an empty string, which yields no room, so the fields below are then set
            // from nulls.
            item.convertData = item.convertData as? ConversationMsgRoom
                ?: GsonUtils.getInstance()
                    .fromJson(item.data ?: "", ConversationMsgRoom::class.java)

            val conversationMsgRoom = item.convertData as? ConversationMsgRoom

            // 房间封面
            //加载图片
            v.matchInviteCoverL.loadStaticImageWithDefaults(conversationMsgRoom?.coverUrl, 3)
            // 标题
            v.matchInviteTitleL.text =
                if (conversationMsgRoom?.title.isNullOrEmpty()) v.root.context.getString(R.string.chat_empty_text) else conversationMsgRoom?.title
            // 设置颜色、角度、是否渐变
            v.matchInviteTitleL.setColor(
                intArrayOf(
                    ContextCompat.getColor(v.matchInviteTitleL.context, R.color.color_5),
                    ContextCompat.getColor(v.matchInviteTitleL.context, R.color.color_6)
                ), 180, false)
            // 描述
            v.matchInviteDesL.text = if (conversationMsgRoom?.notice.isNullOrEmpty()) v.root.context.getString(R.string.chat_empty_text) else conversationMsgRoom?.notice
            // 房间名
            v.matchInviteNameL.text = conversationMsgRoom?.roomName
            // 房主昵称
            v.matchInviteOwnerNameL.text = "${conversationMsgRoom?.ownerName}"

            // 设置邀请点击监听
            v.matchInviteL.setOnClickListener { clickListener.onMsgLongClick(item) }
        } catch (e: Throwable) {
            // Errors are only logged, so the views set before the failure keep their new values.
            Logger2.d(e)
        }
    }

    /**
     * Passing a null listener redraws only the image and leaves the existing avatar click handler
     * in place.
     */
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    /**
     * The two arguments are handled independently: null data skips the image load, and a null
     * listener keeps the current click handler. A tap calls onRefresh.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        if (data != null) {
            // 设置头像
            v.matchInviteAvatarL.loadStaticImage(
                data.avatarUrl.createPendantImageInfoWithDefaults(data.avatarModifiers), 0
            )
        }
        if (clickListener != null) {
            // 设置头像点击监听
            v.matchInviteAvatarL.setOnClickListener { clickListener.onRefresh() }
        }
    }
}
