/*
 * Binds a chat row for a music-video rank message received from another user, using the left-side
 * views. Like the sent-message holder, bind decodes and caches the payload, fills in the song
 * details, and chooses a highlighted or plain look from the rank description. Unlike that holder,
 * tapping the bubble also passes a rank state to clickMv, which is derived from the rank
 * description and countdown. The remaining overrides refresh the avatar, play icon and countdown
 * in place.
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
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankToMeBinding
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

class MvRankHolderToMe(val v: ItemChatMessageMvRankToMeBinding) :
    ChatHolder<ItemChatMessageMvRankToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.apply {
            super.bind(data, clickListener, position)
            // The payload is parsed from data.data only when no decoded payload is cached on the
            // message yet; the result may be null, so the reads below use null-safe access.
            val convertData = data.convertData as? ConversationMsgMV ?: GsonUtils.getInstance()
                .fromJson(data.data ?: "", ConversationMsgMV::class.java)
            data.convertData = convertData
            songCoverL.loadImage(convertData?.coverUrl, 3)
            songNameL.text = convertData?.title ?: ""
            if (convertData?.mixType == 1) {
                songChatHighqualityl.visibility = View.VISIBLE
            } else {
                songChatHighqualityl.visibility = View.GONE
            }
            songUserL.text = convertData?.screenName ?: ""
            // The icon follows the message's playing flag so a recycled row starts in the right
            // state; togglePlay changes it later without a rebind.
            songPlayStateL.setImageRes(if (data.isPlaying()) R.drawable.chat_ic_stop else R.drawable.chat_ic_play)
            songCoverL.setOnClickListener {
                clickListener.onMvMsgBind(data)
            }
            chatSongL.setOnClickListener {
                if (convertData != null) {
                    // No MV is built when mvIdStr is missing or is not a valid Long, so the click
                    // does nothing.
                    convertData.mvIdStr?.toLongOrNull()?.let {
                        MV(it).apply {
                            z = convertData.z
                            title = convertData.title
                            user = User(screenName = convertData.screenName ?: "")
                            coverUrl = convertData.coverUrl
                        }
                    }?.let {
                        // rank state: "0" no rank, "1" countdown running, "2" countdown over
                        clickListener.clickMv(
                            it,
                            true,
                            if (TextUtils.isEmpty(convertData.rankDesc)) "0" else if (convertData.countdown <= 0) "2" else "1"
                        )
                    }
                }
            }

            // An empty or null rank description selects the plain look in the else branch.
            if (!TextUtils.isEmpty(convertData?.rankDesc)) {
                tvRank.setVisible()
                tvRank.text = convertData.rankDesc
                // The text is measured with a new Paint given the same text size, and that width
                // sets where the gradient ends.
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

                // Zero translation undoes the offset that the plain look applies, since rows are
                // reused across messages.
                flBg.translationX = 0f
                flBg.translationY = 0f
                flBg.setNormalBackgroundColor(root.context.getColor(R.color.color_73))
                chatSongL.setNormalBackgroundColor(root.context.getColor(R.color.color_56))
                chatSongL.setNormalStrokeColor(root.context.getColor(R.color.color_0D))

                // A positive countdown is shown formatted through TimeUtils.formatTime, and zero
                // or less hides the row.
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

                chatSongL.setNormalBackgroundColor(root.context.getColor(tech.renlefen.mgp.wrapper.R.color.transparent))
                chatSongL.setNormalStrokeColor(root.context.getColor(tech.renlefen.mgp.wrapper.R.color.transparent))
                // The plain look shifts the background 12dp left and 12dp up, mirroring the
                // sent-message holder, which shifts it right.
                flBg.translationX = DisplayUtils.dpFloatToPx(-12f)
                flBg.translationY = DisplayUtils.dpFloatToPx(-12f)
                flBg.setNormalBackgroundColor(root.context.getColor(R.color.black_alpha_30))
            }
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.apply {

            data?.apply {
                songUserAvatarL.loadStaticImage(createPendantImageInfo(avatarUrl, avatarModifiers), 0)
                songUserAvatarLOfficial.setVisibleOrGone(isKolAccount() || isProAccount())
                // When both checks are true the pro icon is shown, because that branch comes
                // first.
                if (isProAccount()) {
                    songUserAvatarLOfficial.setImageResource(R.drawable.chat_ic_profileadmin)
                } else if (isKolAccount()) {
                    songUserAvatarLOfficial.setImageResource(R.drawable.chat_ic_grassroots)
                }
            }

            // The avatar click listener is only replaced when a listener is given; avatarChanged
            // passes null and keeps the existing one.
            clickListener?.apply {
                songUserAvatarL.setOnClickListener {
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
        itemRoot.songPlayStateL.setImageRes(if (isStart) R.drawable.chat_ic_stop else R.drawable.chat_ic_play)
    }

    /**
     * Forces the countdown row visible and writes the newly formatted time, so each tick updates
     * the row in place.
     */
    override fun updateCountDownTime(countDown: Long) {
        v.apply {
            llCountDown.setVisible()
            tvCountDownTime.text = TimeUtils.formatTime(countDown, true)
        }
    }

}
