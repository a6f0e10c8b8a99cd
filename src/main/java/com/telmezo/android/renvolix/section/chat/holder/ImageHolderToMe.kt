/*
 * Renders an image message received from another user, like the sender-side holder but without
 * send-state handling. setOtherAvatar styles the left avatar by fromSource and is reused by
 * avatarChanged. bind resolves the image payload and converts its stored size from dp to pixels.
 * It then fits the image between 70dp and 200dp, keeping the aspect ratio, before loading it.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.databinding.ItemChatMessageImageToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import kotlin.math.max
import kotlin.math.min

internal class ImageHolderToMe(val v: ItemChatMessageImageToMeBinding)
    : ChatHolder<ItemChatMessageImageToMeBinding>(v) {
    // The layout's avatar size, restored for messages not from source 1001.
    private val avatarSize = v.imageAvatarL.layoutParams.width

    override fun avatarChanged(data: ConversationMsg) {
        // Passing a null listener reloads only the avatar and leaves the click handler set by an
        // earlier bind in place.
        setOtherAvatar(data, null)
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        // A null message skips the avatar reload, but a non-null listener is still attached below.
        if (data != null) {
            if (data.fromSource == 1001) {
                v.imageAvatarL.loadStaticImage(data.avatarUrl, 0)
                v.imageAvatarLOfficial.setVisibleOrGone(false)
                val params = v.imageAvatarL.layoutParams
                params.width = DisplayUtils.dpIntToPxInt(49)
                params.height = DisplayUtils.dpIntToPxInt(49)
            } else {
                val imageInfo = createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers())
                v.imageAvatarL.loadStaticImage(imageInfo, 0)
                v.imageAvatarL.layoutParams.run { width = avatarSize; height = avatarSize }
                v.imageAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
                // Pro is checked before KOL, so an account with both flags shows the VIP icon.
                if (data.isProAccount) {
                    v.imageAvatarLOfficial.setImageResource(R.drawable.icon_personal_icon_vip)
                } else if (data.isKolAccount) {
                    v.imageAvatarLOfficial.setImageResource(R.drawable.icon_personal_icon_star)
                }
            }
        }
        // Clicking the avatar calls onRefresh on the listener.
        clickListener?.let { listener ->
            v.imageAvatarL.setOnClickListener { listener.onRefresh() }
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        // Uses the already converted payload if present, else parses the raw JSON; Gson returns
        // null for an empty string, which hides the image below.
        val image: ConversationMsgImage? = data.convertData as? ConversationMsgImage
                ?: GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgImage::class.java)
        val url = image?.imageUrl
        // With no payload or a null or empty URL the image is hidden and the size is not set.
        if (image == null || url == null || url.isEmpty()) {
            v.imageL.visibility = View.INVISIBLE
            v.imageL.setOnClickListener(null)
            return
        }
        v.imageL.visibility = View.VISIBLE
        val maxPx = DisplayUtils.dpIntToPxInt(200)
        val minPx = DisplayUtils.dpIntToPxInt(70)
        // Unlike the sender-side holder, the stored size is treated as dp and converted to pixels,
        // so a 100 by 50 image on a 2x screen starts at 200 by 100 px.
        var width = DpUtils.dpToPx(v.root.context, image.imageWidth)
        var height = DpUtils.dpToPx(v.root.context, image.imageHeight)
        // An unknown dimension falls back to a 200dp square. Square sizes are clamped like
        // portrait ones.
        if (width == 0 || height == 0) {
            width = maxPx
            height = width
        }
        val ratio = width * 1.0f / height
        when {
            width > height -> {
                // Continuing that example with maxPx 400 and minPx 140: width stays 200 and height
                // becomes 200 / 2 = 100.
                width = min(maxPx, max(width, minPx))
                height = (width / ratio).toInt()
                if (data.fromSource == 1001
                        && height < DisplayUtils.dpIntToPx(20)) {
                    height *= 2
                    width *= 2
                }
            }
            width <= height -> {
                height = min(maxPx, max(height, minPx))
                width = (height * ratio).toInt()
                // For source 1001 a result under 50dp wide is doubled in both directions, even if
                // that passes maxPx.
                if (data.fromSource == 1001
                        && width < DisplayUtils.dpIntToPx(50)) {
                    height *= 2
                    width *= 2
                }
            }
        }

        val params = v.imageL.layoutParams
        params.width = width
        params.height = height
        v.imageL.layoutParams = params
        v.imageL.loadStaticImageWithDefaults(url, radius = 3)
        v.imageL.setOnClickListener { clickListener.onImageMsgClick(image) }
    }
}
