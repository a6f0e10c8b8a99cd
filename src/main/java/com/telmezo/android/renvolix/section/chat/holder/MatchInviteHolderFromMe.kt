/*
 * Binds a chat row for a room invitation sent by the current user. bind first gets the room
 * details, either from the object already cached on the message or by parsing its JSON data. It
 * then fills the cover, gradient title, notice, room name and owner name, using fixed fallback
 * text when the title or notice is empty. sendStateChanged switches between a progress view and a
 * resend view. The user's own avatar is drawn with the current pendant modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.databinding.ItemMatchInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import logging.Logger2

class MatchInviteHolderFromMe(val v: ItemMatchInviteFromMeBinding, isMine: Boolean) :
    ChatHolder<ItemMatchInviteFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        var item = data
        super.bind(data, clickListener, position)
        try {
            // The parsed room is stored back on convertData, so later binds of the same message
            // skip parsing. A null data string is parsed as empty, which Gson turns into null, so
            // every field below is then set from nulls.
            item.convertData = item.convertData as? ConversationMsgRoom
                ?: GsonUtils.getInstance()
                    .fromJson(item.data ?: "", ConversationMsgRoom::class.java)

            val conversationMsgRoom = item.convertData as? ConversationMsgRoom
            // 房间封面
            v.matchInviteCoverR.loadStaticImageWithDefaults(conversationMsgRoom?.coverUrl, 2)
            // 标题
            v.matchInviteTitleR.text =
                if (conversationMsgRoom?.title.isNullOrEmpty()) "歌ゲーム招待" else conversationMsgRoom?.title
            // 设置颜色、角度、是否渐变
            v.matchInviteTitleR.setColor(
                intArrayOf(
                    ContextCompat.getColor(v.matchInviteTitleR.context, R.color.color_5),
                    ContextCompat.getColor(v.matchInviteTitleR.context, R.color.color_6)
                ), 180, false)

            // 描述
            v.matchInviteDesR.text = if (conversationMsgRoom?.notice.isNullOrEmpty()) "ルームで歌ゲーム絶賛盛り上がり中！一緒に勝負しよう！" else conversationMsgRoom?.notice

            // 房间名
            v.matchInviteNameR.text = conversationMsgRoom?.roomName
            // 房主昵称
            v.matchInviteOwnerNameR.text = "${conversationMsgRoom?.ownerName}"

            // The lambda captures the message bound now, and each rebind replaces it, so a tap on
            // resend always acts on the message currently shown.
            v.matchInviteResendR.setOnClickListener { clickListener.onMsgRecall(item) }
            // Runs after the resend listener is attached, so the resend and progress views start
            // from this message's state whenever the row is bound again.
            applySendState(v.matchInviteResendR, v.matchInviteResendingR, item)
        } catch (e: Throwable) {
            // Any failure in parsing or view setup is only logged. Views set before the throw keep
            // their new values, and the rest keep whatever they showed earlier.
            Logger2.d(e)
        }

    }

    /**
     * Only 0, 1 and 2 are handled, and any other value leaves both views as they were. For
     * example, state 2 hides the progress view and shows resend, and state 1 hides both.
     */
    override fun sendStateChanged(state: Int) {
        // 0: 发送中，1: 发送成功，2: 发送失败
        when (state) {
            0 -> {
                v.matchInviteResendingR.visibility = View.VISIBLE
                v.matchInviteResendR.visibility = View.GONE
            }
            2 -> {
                v.matchInviteResendingR.visibility = View.GONE
                v.matchInviteResendR.visibility = View.VISIBLE
            }
            1 -> {
                v.matchInviteResendingR.visibility = View.GONE
                v.matchInviteResendR.visibility = View.GONE
            }
        }
    }

    /**
     * Uses PendantRepository.currentModifiers rather than the message's own modifiers, so the
     * avatar follows the user's present pendant settings. A tap calls the listener's onLoadMore.
     */
    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        //加载头像
        // 设置头像
        v.matchInviteAvatarR.loadStaticImage(data.avatarUrl.createPendantImageInfoWithDefaults(PendantRepository.currentModifiers), 0)
        // 设置头像点击监听
        v.matchInviteAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }

}
