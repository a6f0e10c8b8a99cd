/*
 * Binds a chat row that shares an MV, showing its text, cover, title and score. The payload is
 * parsed from the message's JSON once and cached back on the message, so later binds reuse the
 * parsed object. The play button and the bubble both forward to the ConversationListener, and
 * togglePlay lets the play icon change without rebinding.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMvWithTitleBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.SongUtils
import image.loadStaticImageWithDefaults
import logging.Logger2

class ChatMvWithTitle(val v: ItemChatMvWithTitleBinding) : ChatHolder<ItemChatMvWithTitleBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Any failure while binding is logged, and the row's content and click handlers are cleared.
        try {
            // A cached ConversationMsgMV from an earlier bind skips the Gson parse; the result,
            // even null, is stored back on the message.
            val convertData = data.convertData
            val mv: ConversationMsgMV? = if (convertData is ConversationMsgMV) {
                convertData
            } else {
                GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgMV::class.java)
            }
            data.convertData = mv
            // The icon follows data.isPlaying so a rebound row shows the current play state.
            v.imgPlay.setImageRes(if (data.isPlaying) R.drawable.ic_audio_stop else R.drawable.ic_mv_play_wt)
            v.txtTitle.text = mv?.text
            v.imgMv.loadStaticImageWithDefaults(mv?.coverUrl)
            v.txtMvTitle.text = mv?.title
            if (mv != null) {
                v.imgScore.setImageResource(SongUtils.getScoreRateIcon(mv.score))
            }
            v.imgPlay.setOnClickListener {
                clickListener.onMvMsgBind(data)
            }
            v.layoutChat.setOnClickListener {
                if (mv == null) {
                    return@setOnClickListener
                }
                // A missing id or one that is not a valid Long, for example "abc", makes the tap
                // do nothing.
                val songId = mv.mvIdStr?.toLongOrNull() ?: return@setOnClickListener
                // Only the id, z, title, cover and screen name are copied; a null screen name
                // becomes an empty string.
                val mv2 = MV(songId).apply {
                    this.z = mv.z
                    this.title = mv.title
                    this.user = User(screenName = mv.screenName ?: "")
                    this.coverUrl = mv.coverUrl
                }
                clickListener.openMv(mv2)
            }
        } catch (e: Exception) {
            Logger2.d(e)
            v.txtTitle.text = null
            v.txtMvTitle.text = null
            v.imgMv.setImageDrawable(null)
            v.imgScore.setImageDrawable(null)
            v.imgPlay.setOnClickListener(null)
            v.layoutChat.setOnClickListener(null)
        }
    }

    /**
     * Sets just the avatar image; the listener is not used here.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.avItemMvWithTitle.setAvatar(data?.avatarUrl)
    }

    override fun togglePlay(isStart: Boolean) {
        v.imgPlay.setImageRes(if (isStart) R.drawable.ic_audio_stop else R.drawable.ic_mv_play_wt)
    }
}
