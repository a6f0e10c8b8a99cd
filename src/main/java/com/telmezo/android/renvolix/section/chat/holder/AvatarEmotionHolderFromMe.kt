/*
 * Binds an outgoing avatar-emotion message. On bind and again on each tap, playAnim loads the
 * emotion's GIF into the frame view, and a default frame drawable is used when there is no URL or
 * the load fails. Send progress uses a resend view and a progress view: applySendState sets them
 * on bind, and sendStateChanged switches them later. The user's own avatar is built from the
 * message's avatar URL and the modifiers PendantRepository holds now, and a pro badge takes
 * priority over a KOL badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationAvatarEmotion
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.buildAvatarUrl
import image.clearImage
import image.imageLoader

class AvatarEmotionHolderFromMe(val v: ItemChatMessageFrameAnimFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatMessageFrameAnimFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        playAnim(data)
        v.frameAnimSdvR.setOnClickListener { playAnim(data) }

        val resendView = v.frameAnimResendR
        val progressBar = v.frameAnimResending

        applySendState(resendView, progressBar, data)

        resendView.setOnClickListener {
            clickListener.onMsgRecall(data)
        }
    }

    /**
     * The payload is parsed again on every call unless convertData already holds a
     * ConversationAvatarEmotion, because this method does not store its result. A null parse
     * result reaches the default-drawable branch through the safe calls.
     */
    private fun playAnim(data: ConversationMsg) {
        val binding = itemRoot
        val avatarJson = if (data.convertData is ConversationAvatarEmotion) {
            data.convertData as ConversationAvatarEmotion
        } else {
            GsonUtils.getInstance().fromJson(data.data ?: "", ConversationAvatarEmotion::class.java)
        }
        if (avatarJson?.gifUrl.isNullOrEmpty()) {
            binding.frameAnimSdvR.imageLoader(R.drawable.chat_ic_shot_frame_default)
        } else {
            val frameAnimOptions = GlideImageOptions.Builder().apply {
                placeholder(R.drawable.chat_ic_shot_frame_default)
                error(R.drawable.chat_ic_shot_frame_default)
            }
            binding.frameAnimSdvR.imageLoader(avatarJson?.gifUrl, loaderOptions = frameAnimOptions)
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // Uses PendantRepository.getCurrentModifiers() rather than the message's own
        // avatarModifiers, and a tap on the avatar calls onLoadMore on the listener.
        clickListener.let {
            v.frameAnimUserAvatarR.loadStaticImage(buildAvatarUrl(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)

            v.frameAnimAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            when {
                data.isProAccount -> v.frameAnimAvatarROfficial.setImageResource(R.drawable.chat_ic_avatar_pro)
                data.isKolAccount -> v.frameAnimAvatarROfficial.setImageResource(R.drawable.chat_ic_avatar_kol)
            }

            v.frameAnimUserAvatarR.setOnClickListener { _ ->
                it.onLoadMore()
            }
        }
    }

    /**
     * State 0 shows only the progress view, 1 hides both views and 2 shows only the resend view;
     * any other value leaves both views as they were.
     */
    override fun sendStateChanged(state: Int) {
        when (state) {
            0 -> {
                v.frameAnimResendR.visibility = View.GONE
                v.frameAnimResending.visibility = View.VISIBLE
            }
            1 -> {
                v.frameAnimResendR.visibility = View.GONE
                v.frameAnimResending.visibility = View.GONE
            }
            2 -> {
                v.frameAnimResendR.visibility = View.VISIBLE
                v.frameAnimResending.visibility = View.GONE
            }
        }
    }

    /**
     * Only the animation view is cleared, and visitSource is not used here.
     */
    override fun clearImage(visitSource: String?) {
        v.frameAnimSdvR.clearImage()
    }
}
