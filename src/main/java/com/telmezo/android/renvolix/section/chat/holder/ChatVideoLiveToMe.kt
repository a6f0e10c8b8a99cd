/*
 * Binds a chat row for a live-video message from another user, matching the sent-side row but
 * without send-state controls. It shows the other user's avatar with a pro or kol badge, the
 * stream's cover, the owner's avatar and name, and an animation only when an open URL is present.
 * The parsed payload is cached on the message so later binds skip parsing, and avatarChanged
 * reuses setOtherAvatar to refresh only the picture and badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.databinding.ItemChatVideoLiveToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.gone
import image.createPendantImageInfoWithDefaults
import image.loadImage
import logging.Logger2

class ChatVideoLiveToMe constructor(
    val v: ItemChatVideoLiveToMeBinding
) : ChatHolder<ItemChatVideoLiveToMeBinding>(v) {

    /**
     * A null message leaves the avatar and badge untouched, and a null listener leaves any earlier
     * avatar click handler in place; when both badge flags are set, icon_pro is used.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.run {
            v.videoLiveUserAvatarL.loadStaticImage(
                createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers),
                0
            )
            v.videoLiveUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            v.videoLiveUserAvatarLOfficial.run {
                if (data.isProAccount) {
                    setImageResource(R.drawable.icon_pro)
                } else if (data.isKolAccount) {
                    setImageResource(R.drawable.icon_kol)
                }
            }
        }
        clickListener?.run {
            v.videoLiveUserAvatarL.setOnClickListener {
                onRefresh()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        // Passing null as the listener refreshes the image and badge while keeping the click
        // handler set by an earlier call.
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Failures are logged and dropped; views after the failing step keep their previous
        // content.
        try {
            // pre handle
            val msgModel = data.convertData as? ConversationMsgVideoLive
                ?: GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgVideoLive::class.java)
            data.convertData = msgModel

            // bind normal views
            v.chatVideoLiveLCover.loadImage(
                msgModel?.coverUrl, 5
            )
            v.chatVideoLiveLUserAvatar.loadImage(
                msgModel?.owner?.avatarUrl, 0
            )
            v.chatVideoLiveLName.text = msgModel?.owner?.screenName.toString()
            // A null or empty open URL, including one from a missing payload, pauses and hides the
            // animation; otherwise it starts only if not already playing.
            if (msgModel?.openUrl.isNullOrEmpty()) {
                // stop animation
                v.chatVideoLiveLAnimate.pauseAnimation()
                v.chatVideoLiveLAnimate.gone()
                v.chatVideoLiveLAnimateBg.gone()
            } else {
                // start animation
                if (!v.chatVideoLiveLAnimate.isAnimating) {
                    v.chatVideoLiveLAnimate.playAnimation()
                }
                v.chatVideoLiveLAnimate.visible()
                v.chatVideoLiveLAnimateBg.visible()
            }

            // bind click events
            // 点击进入直播间
            v.chatVideoLiveLClickHolder.setOnClickListener {
                clickListener.onVideoLiveClick(msgModel)
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        }
    }
}
