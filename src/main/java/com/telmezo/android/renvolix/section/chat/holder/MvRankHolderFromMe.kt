/*
 * Binds a chat row for a music-video rank message sent by the current user, using the right-side
 * views. bind decodes the message payload once and caches it on the message. It then fills in the
 * cover, title, badges and play icon, and picks one of two looks depending on whether a rank
 * description exists. The other overrides update the avatar, play icon and countdown without a
 * full rebind. Both branches of bind set the same styling properties, so a recycled row never
 * keeps the previous message's look.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextUtils
import android.view.View

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import com.telmezo.basic.utils.TimeUtils

import image.createPendantImageInfo
import image.loadImage

class MvRankHolderFromMe(val v: ItemChatMessageMvRankFromMeBinding) :
    ChatHolder<ItemChatMessageMvRankFromMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.apply {
            super.bind(data, clickListener, position)

            // Reuses a payload decoded on an earlier bind and otherwise parses data.data, treating
            // null as an empty string; storing it back on the message skips the parse on later
            // binds, and every read below tolerates a null result.
            val convertData = data.convertData as? ConversationMsgMV ?: GsonUtils.getInstance()
                .fromJson(data.data ?: "", ConversationMsgMV::class.java)
            data.convertData = convertData
            songCoverR.loadImage(convertData?.coverUrl, 3)
            songNameR.text = convertData?.title ?: ""
            // Only mixType 1 shows the high-quality badge; any other value, or no payload, hides
            // it.
            if (convertData?.mixType == 1) {
                songChatHighqualityr.visibility = View.VISIBLE
            } else {
                songChatHighqualityr.visibility = View.GONE
            }
            songUserR.text = convertData?.screenName ?: ""
            songPlayStateR.setImageRes(if (data.isPlaying()) R.drawable.chat_ic_stop else R.drawable.chat_ic_play)
            songCoverR.setOnClickListener {
                clickListener.onMvMsgBind(data)
            }
            chatSongR.setOnClickListener {
                if (convertData != null) {
                    // The id string must parse as a Long; if it is missing or not numeric, no MV
                    // is built and clickMv is not called.
                    convertData.mvIdStr?.toLongOrNull()?.let {
                        MV(it).apply {
                            z = convertData.z
                            title = convertData.title
                            user = User(screenName = convertData.screenName ?: "")
                            coverUrl = convertData.coverUrl
                        }
                    }?.let {
                        clickListener.clickMv(it)
                    }
                }
            }

            if (!TextUtils.isEmpty(convertData?.rankDesc)) {
                tvRank.setVisible()
                tvRank.text = convertData.rankDesc

                // The gradient runs from x 0 to the measured text width, so the first colour
                // starts at the text's left edge and the second ends at its right edge; CLAMP
                // holds the end colours beyond that span.
                val paint = Paint()
                paint.textSize = tvRank.textSize
                val textWidth = paint.measureText(convertData.rankDesc)
                val shader: Shader = LinearGradient(
                    0f, 0f, textWidth, 0f,
                    intArrayOf(Color.parseColor("#FBB863"), Color.parseColor("#DD46DA")),
                    null,
                    Shader.TileMode.CLAMP
                )
                tvRank.paint.shader = shader

                // Translation is reset here because the plain look shifts the background, and a
                // recycled row would otherwise keep that offset.
                flBg.translationX = 0f
                flBg.translationY = 0f
                flBg.setNormalBackgroundColor(root.context.getColor(R.color.color_73))
                chatSongR.setNormalBackgroundColor(root.context.getColor(R.color.color_56))
                chatSongR.setNormalStrokeColor(root.context.getColor(R.color.color_0D))

                // A countdown of zero or less hides the countdown row.
                if (convertData.countdown <= 0) {
                    llCountDown.setGone()
                } else {
                    llCountDown.setVisible()
                    tvCountDownTime.text =
                        TimeUtils.formatTime(convertData.countdown, true)
                }

            } else {
                llCountDown.setGone()
                tvRank.setGone()

                chatSongR.setNormalBackgroundColor(root.context.getColor(tech.renlefen.mgp.wrapper.R.color.transparent))
                chatSongR.setNormalStrokeColor(root.context.getColor(tech.renlefen.mgp.wrapper.R.color.transparent))

                // The plain look moves the background 12dp right and 12dp up, converted to pixels.
                flBg.translationX = DisplayUtils.dpFloatToPx(12f)
                flBg.translationY = DisplayUtils.dpFloatToPx(-12f)
                flBg.setNormalBackgroundColor(root.context.getColor(R.color.black_alpha_30))
            }
        }
    }

    /**
     * Pro status wins over KOL when both are true, because it is checked first; the badge is
     * hidden when neither holds.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.apply {

            data?.apply {
                songUserAvatarR.loadStaticImage(createPendantImageInfo(avatarUrl, avatarModifiers), 0)

                songUserAvatarROfficial.setVisibleOrGone(isKolAccount() || isProAccount())
                if (isProAccount()) {
                    songUserAvatarROfficial.setImageResource(R.drawable.chat_ic_profileadmin)
                } else if (isKolAccount()) {
                    songUserAvatarROfficial.setImageResource(R.drawable.chat_ic_grassroots)
                }
            }
            // A null listener leaves any earlier click listener in place, which is what
            // avatarChanged relies on when it passes null.
            clickListener?.apply {
                songUserAvatarR.setOnClickListener {
                    onRefresh()
                }
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        itemRoot.apply {
            setOtherAvatar(data, null)
        }
    }

    override fun togglePlay(isStart: Boolean) {
        itemRoot.songPlayStateR.setImageRes(if (isStart) R.drawable.chat_ic_stop else R.drawable.chat_ic_play)
    }

    /**
     * Shows the countdown row whatever its earlier visibility, so each tick updates it without a
     * rebind.
     */
    override fun updateCountDownTime(countDown: Long) {
        v.llCountDown.setVisible()
        v.tvCountDownTime.text = TimeUtils.formatTime(countDown, true)
    }
}
