/*
 * Binds a chat row for an animated sticker message the current user sent. The payload names a gif
 * id, which playAnim looks up in EmojiManager's poke gifs and loads into the image view, falling
 * back to a default drawable. bind first stops any animation left on the recycled view and then
 * loads the new one. Tapping the image loads it again. pauseAnim and resumeAnim stop or restart
 * the drawable, and send-state and own-avatar handling work as in the family-share sent holder.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.drawable.Animatable
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFrameAnim
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.clearImage
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults

class FrameAnimHolderFromMe(val v: ItemChatMessageFrameAnimFromMeBinding,
                            isMine: Boolean)
    : ChatHolder<ItemChatMessageFrameAnimFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg,
                      clickListener: ConversationListener,
                      position: Int) {
        super.bind(data, clickListener, position)
        // Stopping first keeps an animation from the previously bound message from running while
        // the new image loads.
        pauseAnim()
        playAnim(data)
        // Each tap reloads the image through playAnim instead of calling resumeAnim.
        v.frameAnimSdvR.setOnClickListener { playAnim(data) }

        v.frameAnimResendR.applySendState(v.frameAnimResending, data)
        v.frameAnimResendR.setOnClickListener { clickListener.onMsgRecall(data) }
    }



    /**
     * visitSource is not used; the image view is always cleared.
     */
    override fun clearImage(visitSource: String?) {
        v.frameAnimSdvR.clearImage()
    }

    private fun playAnim(data: ConversationMsg) {
        val binding = itemRoot
        // A parse failure here yields null instead of throwing. The parsed object is not stored
        // back on convertData, so each playAnim call parses again when convertData holds no frame
        // animation.
        val frameAnim = data.convertData as? ConversationMsgFrameAnim
                ?: runCatching { GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgFrameAnim::class.java) }.getOrNull()
        val emoji = frameAnim?.gifId?.let { EmojiManager.getPokeGifs().get(it) }
        // A missing payload, an unknown gif id or a null url all fall through to the default
        // drawable. A found url uses that same drawable as both placeholder and error image.
        if (emoji != null && emoji.url != null) {
            binding.frameAnimSdvR.loadStaticImageWithDefaults(emoji.url,
                    options = GlideImageOptions.Builder()
                            .placeholder(R.drawable.resource_default)
                            .errorDrawable(R.drawable.resource_default))
        } else {
            binding.frameAnimSdvR.loadStaticImageWithDefaults(R.drawable.resource_default)
        }
    }

    /**
     * Does nothing when the current drawable is not Animatable.
     */
    fun pauseAnim() = with(itemRoot) {
        (v.frameAnimSdvR.drawable as? Animatable)?.stop()
    }

    fun resumeAnim() = with(itemRoot) {
        (v.frameAnimSdvR.drawable as? Animatable)?.start()

    }

    override fun sendStateChanged(state: Int) {
        when (state) {
            2 -> {
                // 显示重发按钮
                v.frameAnimResendR.visibility = View.VISIBLE
                v.frameAnimResending.visibility = View.GONE
            }
            1 -> {
                v.frameAnimResendR.visibility = View.GONE
                v.frameAnimResending.visibility = View.GONE
            }
            0 -> {
                // 显示发送中进度
                v.frameAnimResendR.visibility = View.GONE
                v.frameAnimResending.visibility = View.VISIBLE
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.frameAnimUserAvatarR.loadStaticImage(
            data.avatarUrl.createPendantImageInfo(
                PendantRepository.currentModifiers
            ),
            0
        )
        v.frameAnimAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        if (data.isProAccount) {
            v.frameAnimAvatarROfficial.setImageResource(R.drawable.ic_pro_logo)
        } else if (data.isKolAccount) {
            v.frameAnimAvatarROfficial.setImageResource(R.drawable.ic_official_verified)
        }

        v.frameAnimUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
