/*
 * Binds a row for a video message sent by the current user. bind reads the video details from the
 * message, sizes the cover from its width and height, loads it, shows a play icon when there is a
 * resource URL, and wires up the resend views. sendStateChanged changes only the two resend views,
 * so the base class can call it separately from bind. setMineAvatar resizes the avatar for one
 * source, which is why the layout's own width is captured when the holder is created. Any
 * exception thrown in bind is logged, and the row is left partly bound.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.text.TextUtils
import android.view.View
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.databinding.ItemChatVideoFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import logging.Logger2

class VideoHolderFromMe(val v: ItemChatVideoFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatVideoFromMeBinding>(v, isMine) {
    // The layout's avatar size, restored for messages not from source 1001.
    private val avatarSize = v.videoUserAvatarR.layoutParams.width

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        with(v) {
            super.bind(data, clickListener, position)
            try {
                // The cached convertData is reused when it already has the right type, so Gson
                // parses a message only on its first bind. With no payload, Gson returns null for
                // the empty string, and the first property read throws into the catch below.
                val video = (data.convertData as? ConversationMsgVideo)
                        ?: GsonUtils.getInstance().fromJson(data.data
                                ?: "", ConversationMsgVideo::class.java)
                // The parsed object is stored back on the message, so later rebinds skip parsing
                // and the click handler gets this same instance.
                data.convertData = video
                chatVideoRCover.run {
                    // Despite the names, both values are pixels converted from 200dp and 70dp.
                    val imgMaxDp = DisplayUtils.dpIntToPxInt(200)
                    val imgMinDp = DisplayUtils.dpIntToPxInt(70)
                    var imgWidth = video.imageWidth
                    var imgHeight = video.imageHeight
                    // Missing dimensions fall back to a square of the maximum size
                    if (imgWidth == 0 || imgHeight == 0) {
                        imgWidth = imgMaxDp
                        imgHeight = imgWidth
                    }
                    // The ratio uses float division and is taken before clamping, so the second
                    // side keeps the aspect ratio. For example, 3x2 gives 1.5 rather than 1.
                    val ratio: Float = imgWidth * 1.0f / imgHeight
                    // The longer side is clamped to 70dp..200dp and the other side follows the
                    // ratio. At density 1, 400x200 gives 200x100, and 50x100 gives 35x70. Square
                    // sizes are clamped on both sides the same way.
                    if (imgWidth > imgHeight) {
                        imgWidth = minOf(imgMaxDp, maxOf(imgWidth, imgMinDp))
                        // toInt truncates, so the shorter side can be a pixel smaller than the
                        // exact ratio gives.
                        imgHeight = (imgWidth / ratio).toInt()
                    } else {
                        imgHeight = minOf(imgMaxDp, maxOf(imgHeight, imgMinDp))
                        imgWidth = (imgHeight * ratio).toInt()
                    }
                    // Assigning layoutParams through the setter makes the view request a new
                    // layout. Changing width and height alone would not.
                    layoutParams = layoutParams.apply {
                        width = imgWidth
                        height = imgHeight
                    }
                    loadStaticImageWithDefaults(video.imageUrl, 5)
                    setOnClickListener { clickListener.onVideoMsgClick(video) }
                }
                // TextUtils.isEmpty is true for both null and "", so the play icon is hidden in
                // either case.
                videoChatPlay.setVisibleOrGone(!TextUtils.isEmpty(video.resourceUrl))

                val resendView = imageResendR
                val resendingView = imageResending
                applySendState(resendView, resendingView, data)
                imageResendR.setOnClickListener { clickListener.onMsgRecall(data) }
            } catch (t: Throwable) {
                Logger2.d(t)
            }
        }
    }

    /**
     * State 0 shows only imageResending, 1 hides both views, and 2 shows only imageResendR. Any
     * other value leaves both views as they were.
     */
    override fun sendStateChanged(state: Int) {
        with(v) {
            when (state) {
                0 -> {
                    imageResendR.visibility = View.GONE
                    imageResending.visibility = View.VISIBLE
                }
                1 -> {
                    imageResendR.visibility = View.GONE
                    imageResending.visibility = View.GONE
                }
                2 -> {
                    imageResendR.visibility = View.VISIBLE
                    imageResending.visibility = View.GONE
                }
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        with(v) {
            // Only for fromSource 1001, the avatar loads without pendant modifiers and is set to
            // 49dp square. The other branch restores the layout's size.
            if (data.fromSource == 1001) {
                videoUserAvatarR.loadStaticImage(data.avatarUrl, 0)
                val drawableLp = videoUserAvatarR.layoutParams
                drawableLp.width = DisplayUtils.dpIntToPxInt(49)
                drawableLp.height = DisplayUtils.dpIntToPxInt(49)
            } else {
                videoUserAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
                videoUserAvatarR.layoutParams.run { width = avatarSize; height = avatarSize }
            }
            videoUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
        }
    }
}
