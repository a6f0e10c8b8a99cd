/*
 * Renders an image message sent by the current user and sizes its image view before loading it.
 * setMineAvatar styles the right avatar by fromSource. bind runs the base bind, then resolves the
 * image payload and sets the send-state views. It then fits the image between a 70dp floor and a
 * 200dp cap, keeping its aspect ratio. sendStateChanged later toggles the same resend and progress
 * views that bind sets up.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.UIUtils
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import kotlin.math.max
import kotlin.math.min

internal class ImageHolderFromMe(
        val v: ItemChatMessageImageFromMeBinding, isMine: Boolean)
    : ChatHolder<ItemChatMessageImageFromMeBinding>(v, isMine) {
    // The layout's avatar size, restored for messages not from source 1001.
    private val avatarSize = v.imageUserAvatarR.layoutParams.width

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // Messages with fromSource 1001 load the plain avatar URL without pendant modifiers, at a
        // fixed 49dp square; other messages get the layout's size back.
        if (data.fromSource == 1001) {
            v.imageUserAvatarR.loadStaticImage(data.avatarUrl, 0)
            v.imageAvatarROfficial.setVisibleOrGone(false)
            val params = v.imageUserAvatarR.layoutParams
            params.width = DisplayUtils.dpIntToPxInt(49)
            params.height = DisplayUtils.dpIntToPxInt(49)
        } else {
            // Other sources draw the avatar with the modifiers held by PendantRepository, not any
            // carried on the message.
            val imageInfo = createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers())
            v.imageUserAvatarR.loadStaticImage(imageInfo, 0)
            v.imageUserAvatarR.layoutParams.run { width = avatarSize; height = avatarSize }
            // The badge shows for KOL or Pro accounts; when both flags are set the Pro icon wins
            // because it is checked first.
            v.imageAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            if (data.isProAccount) {
                v.imageAvatarROfficial.setImageResource(R.drawable.icon_personal_icon_vip)
            } else if (data.isKolAccount) {
                v.imageAvatarROfficial.setImageResource(R.drawable.icon_personal_icon_star)
            }
        }
        v.imageUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // A ConversationMsgImage already in convertData is used as is; otherwise the raw JSON is
        // parsed, and Gson yields null for an empty string, which lands in the hidden-image branch
        // below. The parsed object is not written back to convertData.
        val image: ConversationMsgImage? = data.convertData as? ConversationMsgImage
                ?: GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgImage::class.java)
        val url = image?.imageUrl
        // Send state is applied before the early return, so a message whose image is missing still
        // shows its resend or progress view.
        applySendState(v.imageResendR, v.imageResending, data)
        v.imageResendR.setOnClickListener {
            clickListener.onMsgRecall(data)
        }
        // With no payload or a null or empty URL the image is hidden and this returns here, so
        // the size is not set for this message.
        if (image == null || url == null || url.isEmpty()) {
            v.imageSdvR.visibility = View.INVISIBLE
            v.imageSdvR.setOnClickListener(null)
            return
        }
        v.imageSdvR.visibility = View.VISIBLE
        val maxPx: Int = UIUtils.dp2px(200f, App.context2).toInt()
        val minPx: Int = UIUtils.dp2px(70f, App.context2).toInt()
        var width = image.imageWidth
        var height = image.imageHeight
        // A zero stored dimension falls back to a maxPx square. The stored width and height are
        // used directly as pixels, with no dp conversion.
        if (width == 0 || height == 0) {
            width = maxPx
            height = width
        }
        val ratio = width * 1.0f / height
        // Square images take the second branch and are clamped like portrait images.
        when {
            width > height -> {
                // Example at density 1 (maxPx 200, minPx 70): a 400 by 100 image has ratio 4, so
                // width becomes 200 and height 200 / 4 = 50.
                width = min(maxPx, max(width, minPx))
                height = (width / ratio).toInt()
                // For source 1001 a flat result under 20dp tall is doubled in both directions,
                // which can take the width past maxPx.
                if (data.fromSource == 1001
                        && height < DisplayUtils.dpIntToPx(20)) {
                    height *= 2
                    width *= 2
                }
            }
            width <= height -> {
                // Example at density 1: a 30 by 60 image has ratio 0.5, height is raised to 70 and
                // width becomes 35; for source 1001 that is under 50dp, so it is doubled to 70 by
                // 140.
                height = min(maxPx, max(height, minPx))
                width = (height * ratio).toInt()
                if (data.fromSource == 1001
                        && width < DisplayUtils.dpIntToPx(50)) {
                    height *= 2
                    width *= 2
                }
            }
        }
        val params = v.imageSdvR.layoutParams
        params.width = width
        params.height = height
        v.imageSdvR.layoutParams = params
        v.imageSdvR.loadStaticImageWithDefaults(url, radius = 3)
        v.imageSdvR.setOnClickListener { clickListener.onImageMsgClick(image) }
    }

    /**
     * Maps a send state to the resend button and progress view: 1 hides both, 0 shows only the
     * progress view, 2 shows only the resend button, and any other value leaves them as they are.
     */
    override fun sendStateChanged(state: Int) {
        when (state) {
            1 -> {
                v.imageResendR.visibility = View.GONE
                v.imageResending.visibility = View.GONE
            }
            0 -> {
                v.imageResendR.visibility = View.GONE
                v.imageResending.visibility = View.VISIBLE
            }
            2 -> {
                v.imageResendR.visibility = View.VISIBLE
                v.imageResending.visibility = View.GONE
            }
        }
    }
}
