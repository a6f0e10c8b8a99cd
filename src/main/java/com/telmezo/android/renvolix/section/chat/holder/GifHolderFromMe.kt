/*
 * Shows a gif sticker the user sent, with send-state controls and the user's own avatar. bind
 * turns the gif id into an image path through EmojiManager's cartoon gif list and loads it, or the
 * default poke icon. It then logs a show_send_gif user action and passes the resend and sending
 * views to applySendState. sendStateChanged maps an integer state to which of those two views is
 * visible. setMineAvatar draws the avatar with the current user's pendant modifiers rather than
 * ones taken from the message.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgGif
import com.telmezo.android.renvolix.databinding.ItemChatMessageGifFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class GifHolderFromMe(val v: ItemChatMessageGifFromMeBinding, isMine: Boolean)
    : ChatHolder<ItemChatMessageGifFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Gson returns null for an empty string, so a message with neither convertData nor data
        // leaves gif null and ends in the default icon.
        val gif = data.convertData as? ConversationMsgGif
                ?: GsonUtils.getGson().fromJson(
                        data.data ?: "", ConversationMsgGif::class.java
                )
        val gifId = gif?.gifId
        // Linear search of the cartoon gif list for a matching imageId; the result is null when
        // the list is null or nothing matches.
        val gifImageDir = gifId?.let { id ->
            EmojiManager.getCartoonGifs()?.find { it.imageId == id }?.imageDir
        }
        // The logged path stays empty when the message carries no gif id
        val gifUrl = if (gifId != null) gifImageDir.toString() else ""
        // A non-empty path is loaded with the poke icon as its error drawable. An unknown id, an
        // empty path and a missing id all show the poke icon directly.
        if (gifId != null) {
            if (!gifImageDir.isNullOrEmpty()) {
                v.gifSdvR.loadStaticImageWithDefaults(
                        gifImageDir,
                        options = GlideImageOptions.Builder().errorDrawable(R.drawable.poke_default_icon)
                )
            } else {
                v.gifSdvR.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
            }
        } else {
            v.gifSdvR.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
        }
        // String templates turn nulls into the text "null". A missing gif id logs gifId as "null",
        // and an id with no matching entry logs gifPath as "null".
        hashMapOf(
                "gifPath" to gifUrl,
                "gifId" to "$gifId",
                "toUid" to "${data.toUid}"
        ).let {
            AppLog.logUserAction("chat_detail", "show_send_gif", it)
        }

        // Called on every bind because the resend and sending views keep the visibility left by
        // the previous message shown in this recycled view.
        applySendState(v.gifResendR, v.gifResending, data)
        // Tapping the resend view passes the whole message to the listener's onMsgRecall.
        v.gifResendR.setOnClickListener {
            clickListener.onMsgRecall(data)
        }

    }

    override fun sendStateChanged(state: Int) {
        itemRoot.let {
            // State 0 shows only the sending indicator, 1 hides both views and 2 shows only the
            // resend view; any other value leaves both unchanged.
            when (state) {
                0 -> {
                    it.gifResendR.visibility = View.GONE
                    it.gifResending.visibility = View.VISIBLE
                }
                1 -> {
                    it.gifResendR.visibility = View.GONE
                    it.gifResending.visibility = View.GONE
                }
                2 -> {
                    it.gifResendR.visibility = View.VISIBLE
                    it.gifResending.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // Takes the modifiers from PendantRepository, so the avatar shows the user's present
        // pendant, not one stored on the message.
        v.gifUserAvatarR.loadStaticImage(
                createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()),
                0
        )

        // Pro takes precedence over Kol for the badge image; the badge is gone when neither flag
        // is set.
        v.gifUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        when {
            data.isProAccount -> v.gifUserAvatarROfficial.setImageResource(R.drawable.chat_official_icon)
            data.isKolAccount -> v.gifUserAvatarROfficial.setImageResource(R.drawable.me_kol_icon)
            else -> {
            }
        }

        // Avatar taps are forwarded to the listener's onLoadMore.
        v.gifUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
