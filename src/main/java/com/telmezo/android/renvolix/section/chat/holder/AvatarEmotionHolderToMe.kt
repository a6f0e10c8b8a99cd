/*
 * Binds an incoming avatar-emotion message, the received counterpart of AvatarEmotionHolderFromMe.
 * It loads the emotion's GIF into the left frame view on bind and on tap, and shows the sender's
 * avatar with a pro or KOL badge. It has no send-state handling, and avatarChanged refreshes the
 * avatar images through setOtherAvatar without changing the avatar's click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationAvatarEmotion
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.buildAvatarUrl
import image.clearImage
import image.imageLoader

class AvatarEmotionHolderToMe(val v: ItemChatMessageFrameAnimToMeBinding) : ChatHolder<ItemChatMessageFrameAnimToMeBinding>(v) {

    /**
     * Reads the ConversationAvatarEmotion from convertData when one is there, and otherwise parses
     * the payload without storing the result. A missing or empty gifUrl, or a null parse result,
     * loads the default frame drawable; otherwise that drawable serves as the placeholder and
     * error image.
     */
    private fun playAnim(data: ConversationMsg) {
        val binding = itemRoot
        val avatarJson = if (data.convertData is ConversationAvatarEmotion) {
            data.convertData as ConversationAvatarEmotion
        } else {
            GsonUtils.getInstance().fromJson(data.data ?: "", ConversationAvatarEmotion::class.java)
        }
        if (avatarJson?.gifUrl.isNullOrEmpty()) {
            binding.frameAnimSdvL.imageLoader(R.drawable.chat_ic_shot_frame_default)
        } else {
            val frameAnimOptions = GlideImageOptions.Builder().apply {
                placeholder(R.drawable.chat_ic_shot_frame_default)
                error(R.drawable.chat_ic_shot_frame_default)
            }
            binding.frameAnimSdvL.imageLoader(avatarJson?.gifUrl, loaderOptions = frameAnimOptions)
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        playAnim(data)
        // Tapping the animation replays it; the avatar keeps the click handler set by
        // setOtherAvatar.
        v.frameAnimSdvL.setOnClickListener {_ ->
            playAnim(data)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.frameAnimUserAvatarL.loadStaticImage(buildAvatarUrl(it.avatarUrl, it.avatarModifiers), 0)

            v.frameAnimAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            // Pro is checked first, so an account flagged both pro and KOL shows the pro badge;
            // when neither flag is set, the badge view is hidden and keeps its old drawable.
            when {
                it.isProAccount -> v.frameAnimAvatarLOfficial.setImageResource(R.drawable.chat_ic_avatar_pro)
                it.isKolAccount -> v.frameAnimAvatarLOfficial.setImageResource(R.drawable.chat_ic_avatar_kol)
            }
        }
        if (clickListener != null) {
            v.frameAnimUserAvatarL.setOnClickListener {
                clickListener.onOtherAvatarClick()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun clearImage(visitSource: String?) {
        v.frameAnimSdvL.clearImage()
    }
}
