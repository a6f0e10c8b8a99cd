/*
 * Shows a gif sticker received from the other user beside that user's avatar. bind turns the gif
 * id into an image path through EmojiManager's cartoon gif list and loads it, or the default poke
 * icon. It then logs a show_receive_gif action with the sender's uid. avatarChanged reuses
 * setOtherAvatar with a null listener, which redraws the avatar and badge without touching the
 * click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgGif
import com.telmezo.android.renvolix.databinding.ItemChatMessageGifToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class GifHolderToMe(val v: ItemChatMessageGifToMeBinding)
    : ChatHolder<ItemChatMessageGifToMeBinding>(v) {

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Falls back to parsing data when convertData is not a ConversationMsgGif; an empty or
        // missing data string parses to null.
        val msg = data.convertData as? ConversationMsgGif
                ?: GsonUtils.getGson().fromJson(
                        data.data ?: "", ConversationMsgGif::class.java)
        val gifId = msg?.gifId
        // Yields null when there is no id, the gif list is null, or no entry has this imageId.
        val gifImageDir = gifId?.let { id ->
            EmojiManager.getCartoonGifs()?.find { it.imageId == id }?.imageDir
        }
        // The logged path stays empty when the message carries no gif id
        val gifUrl = if (gifId != null) gifImageDir.toString() else ""
        // A missing id and an unknown or empty path both end in the poke icon. Only a non-empty
        // path from the list is loaded, with the icon as its error drawable.
        if (gifId != null) {
            if (!gifImageDir.isNullOrEmpty()) {
                v.gifSdvL.loadStaticImageWithDefaults(
                        gifImageDir,
                        options = GlideImageOptions.Builder().errorDrawable(R.drawable.poke_default_icon)
                )
            } else {
                v.gifSdvL.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
            }
        } else {
            v.gifSdvL.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
        }
        // Logged on every bind, so a recycled row scrolled back into view is logged again. For
        // example, id 7 with no list entry logs gifPath "null" and gifId "7".
        hashMapOf(
                "gifPath" to gifUrl,
                "gifId" to "$gifId",
                "fromUid" to "${data.fromUid}"
        ).let {
            AppLog.logUserAction("chat_detail", "show_receive_gif", it)
        }

    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.gifUserAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                    0
            )

            // The badge shows for either flag, and Pro takes precedence over Kol for its image.
            v.gifUserAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            when {
                it.isProAccount -> v.gifUserAvatarLOfficial.setImageResource(R.drawable.chat_official_icon)
                it.isKolAccount -> v.gifUserAvatarLOfficial.setImageResource(R.drawable.me_kol_icon)
                else -> {
                }
            }
        }
        // With a listener, avatar taps call onRefresh; with null, the existing listener is kept.
        clickListener?.let {
            v.gifUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
