/*
 * Shows a received poke message as an image beside the sender's avatar. bind stops any Animatable
 * the image view still holds. playAnim then looks up the message's gif id in EmojiManager's poke
 * table and loads that URL, falling back to the default poke icon. Tapping the avatar runs
 * playAnim again. avatarChanged redraws only the avatar and badge by calling setOtherAvatar with
 * no listener, so the replay click set in bind stays in place.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.drawable.Animatable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFrameAnim
import com.telmezo.android.renvolix.databinding.ItemChatMessageFrameAnimToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.clearImage as clearGlideImage
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class FrameAnimHolderToMe(val v: ItemChatMessageFrameAnimToMeBinding)
    : ChatHolder<ItemChatMessageFrameAnimToMeBinding>(v) {

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    /**
     * Uses the already parsed convertData when it has the right type; otherwise it parses the raw
     * JSON. Gson returns null for an empty string, so a missing data string leaves msg null.
     */
    private fun playAnim(data: ConversationMsg) = with(itemRoot) {
        val msg = data.convertData as? ConversationMsgFrameAnim
            ?: GsonUtils.getGson().fromJson(
                    data.data ?: "", ConversationMsgFrameAnim::class.java)
        msg?.gifId?.let { id ->
            EmojiManager.getPokeGifs()[id]?.let { poke ->
            frameAnimSdvL.loadStaticImageWithDefaults(
                    poke.url,
                    options = GlideImageOptions.Builder()
                            .placeholder(R.drawable.poke_default_icon)
                            .errorDrawable(R.drawable.poke_default_icon)
            ) } ?: {
                // Written as a lambda that is invoked at once so it can sit on the right side of
                // the elvis; it runs when the poke table has no entry for the id.
                frameAnimSdvL.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
            }()
        } ?: {
            // Covers a message that could not be parsed or that has a null gif id, so the view
            // never keeps the previous row's image.
            frameAnimSdvL.loadStaticImageWithDefaults(R.drawable.poke_default_icon)
        }()
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Stops an animation left on the recycled view before the new image is loaded.
        pauseAnim()
        playAnim(data)
        // setOnClickListener replaces whatever listener the avatar had, so after bind a tap
        // replays the animation.
        v.frameAnimUserAvatarL.setOnClickListener {
            playAnim(data)
        }
    }


    override fun clearImage(visitSource: String?) {
        v.frameAnimSdvL.clearGlideImage()
    }

    /**
     * 暂停动画
     */
    fun pauseAnim() =
        (itemRoot.frameAnimSdvL.drawable as? Animatable)?.stop()

    /**
     * 恢复动画
     */
    fun resumeAnim() =
        (itemRoot.frameAnimSdvL.drawable as? Animatable)?.start()

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.frameAnimUserAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                    0
            )
            // The badge shows for either flag. When both flags are set, Pro wins because it is
            // checked first. The empty else leaves the old drawable on a view that is then gone.
            v.frameAnimAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            when {
                it.isProAccount -> v.frameAnimAvatarLOfficial.setImageResource(R.drawable.chat_official_icon)
                it.isKolAccount -> v.frameAnimAvatarLOfficial.setImageResource(R.drawable.me_kol_icon)
                else -> {
                }
            }
        }
        // Only a non-null listener rebinds the avatar click, so the null passed by avatarChanged
        // keeps the replay listener from bind.
        clickListener?.let {
            v.frameAnimUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
