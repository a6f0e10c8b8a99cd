/*
 * Binds a chat row for a live-video message the current user sent. The row shows the sender's
 * avatar with a pro or kol badge, the stream's cover, the owner's avatar and name, an animation
 * shown only when the payload carries an open URL, and resend and resending status views. bind
 * calls the base bind first, then parses the payload once and caches it on the message, so a
 * rebound recycled row reuses it. Both sendStateChanged and applySendState drive the same two
 * status views.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.google.gson.Gson
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.databinding.ItemChatVideoLiveFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadImage
import logging.Logger2

class ChatVideoLiveFromMe constructor(
    val v: ItemChatVideoLiveFromMeBinding,
    isMine: Boolean
) : ChatHolder<ItemChatVideoLiveFromMeBinding>(v, isMine) {

    /**
     * Maps a send state to the two status views: 0 shows only the resending view, 1 hides both,
     * and 2 shows only the resend view; any other value leaves them as they were.
     */
    override fun sendStateChanged(state: Int) {
        when (state) {
            0 -> {
                v.videoLiveChatResendR.gone()
                v.videoLiveChatResendingR.visible()
            }
            1 -> {
                v.videoLiveChatResendR.gone()
                v.videoLiveChatResendingR.gone()
            }
            2 -> {
                v.videoLiveChatResendR.visible()
                v.videoLiveChatResendingR.gone()
            }
        }
    }

    /**
     * The avatar's decorations come from PendantRepository's current modifiers, not from the
     * message.
     */
    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.videoLiveUserAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()),
            0
        )
        // The badge shows when either flag is set, and pro wins when both are: isProAccount and
        // isKolAccount both true gives icon_pro.
        v.videoLiveUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        v.videoLiveUserAvatarROfficial.run {
            if (data.isProAccount) {
                setImageResource(R.drawable.icon_pro)
            } else if (data.isKolAccount) {
                setImageResource(R.drawable.icon_kol)
            }
        }
        v.videoLiveUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Any failure while parsing or binding is logged and swallowed, so views after the failing
        // step keep whatever the recycled row showed before.
        try {
            // pre handle
            val msgModel = data.convertData as? ConversationMsgVideoLive
                ?: GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgVideoLive::class.java)
            data.convertData = msgModel

            // bind normal views
            v.chatVideoLiveRCover.loadImage(
                msgModel?.coverUrl, 5
            )
            v.chatVideoLiveRUserAvatar.loadImage(
                msgModel?.owner?.avatarUrl, 0
            )
            v.chatVideoLiveRName.text = msgModel?.owner?.screenName.toString()
            // With no open URL the animation is paused and hidden with its background; otherwise
            // it starts only when not already running, so rebinding does not restart it.
            if (msgModel?.openUrl.isNullOrEmpty()) {
                // stop animation
                v.chatLiveRAnimate.pauseAnimation()
                v.chatLiveRAnimate.gone()
                v.chatVideoLiveRAnimateBg.gone()
            } else {
                // start animation
                if (!v.chatLiveRAnimate.isAnimating) {
                    v.chatLiveRAnimate.playAnimation()
                }
                v.chatLiveRAnimate.visible()
                v.chatVideoLiveRAnimateBg.visible()
            }

            // bind click events
            // 点击再次发送消息
            v.videoLiveChatResendR.setOnClickListener {
                clickListener.onMsgRecall(data)
            }
            // 设置当前发送的消息的状态，例如成功、失败、发送中
            applySendState(v.videoLiveChatResendR, v.videoLiveChatResendingR, data)

            // 点击进入直播间
            v.chatVideoLiveRClickHolder.setOnClickListener {
                clickListener.onVideoLiveClick(msgModel)
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        }
    }
}
