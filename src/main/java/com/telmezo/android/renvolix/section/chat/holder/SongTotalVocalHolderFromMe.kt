/*
 * Binds a chat list row for an MV message sent by the current user, showing cover, title, author
 * name, a play-state icon and resend views. bind parses the message payload into a
 * ConversationMsgMV once, caches it on the message, fills the views and wires clicks to the
 * ConversationListener. sendStateChanged and togglePlay change the resend views and the play icon
 * later without a full rebind. A tap on the row container builds an MV from the parsed payload,
 * stores its extra JSON in App.h5ExtraToPublish and then passes the MV to onMvClick.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongTotalVocalFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImage

class SongTotalVocalHolderFromMe constructor(
        val v: ItemChatMessageSongTotalVocalFromMeBinding,
        isMine: Boolean
) : ChatHolder<ItemChatMessageSongTotalVocalFromMeBinding>(v, isMine) {
    /**
     * Maps the numeric state onto the two resend views: 1 hides both, 0 shows only the resending
     * view and 2 shows only the resend view; any other value leaves both as they were.
     */
    override fun sendStateChanged(state: Int) {
        v.apply {
            when (state) {
                1 -> {
                    songTotalVocalResendR.visibility = View.GONE
                    songTotalVocalResendingR.visibility = View.GONE
                }
                0 -> {
                    songTotalVocalResendR.visibility = View.GONE
                    songTotalVocalResendingR.visibility = View.VISIBLE
                }
                2 -> {
                    songTotalVocalResendR.visibility = View.VISIBLE
                    songTotalVocalResendingR.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 设置用户自己的头像
     */
    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.apply {
            // The pendant modifiers come from PendantRepository's current value, not from the
            // message, unlike the received-message holder.
            songTotalVocalAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
            songTotalVocalAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            // The pro check comes first, so an account flagged both pro and KOL gets the pro
            // badge; with neither flag the badge view was already hidden above.
            when {
                data.isProAccount -> {
                    songTotalVocalAvatarROfficial.setImageResource(R.drawable.ic_official_account_pro)
                }
                data.isKolAccount -> {
                    songTotalVocalAvatarROfficial.setImageResource(R.drawable.ic_official_account)
                }
            }

            songTotalVocalAvatarR.setOnClickListener {
                clickListener.onLoadMore()
            }
        }
    }

    override fun togglePlay(isStart: Boolean) {
        v.songTotalVocalPlayStateR.setImageRes(if (isStart) R.drawable.ic_chat_playing_r else R.drawable.ic_chat_play_r)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Reuses a payload parsed on an earlier bind when convertData already holds a
        // ConversationMsgMV; otherwise parses data.data with Gson and stores the result back, so a
        // recycled row parses each message only once. The result may be null, which is why every
        // use below is null-safe.
        val chatMvTotalVocal = data.convertData as? ConversationMsgMV
                ?: GsonUtils.getInstance().fromJson(data.data.orEmpty(), ConversationMsgMV::class.java)
        data.convertData = chatMvTotalVocal

        v.songTotalVocalCoverR.loadStaticImage(chatMvTotalVocal?.coverUrl)
        v.songTotalVocalNameR.text = chatMvTotalVocal?.title
        v.songTotalVocalUserR.text = chatMvTotalVocal?.screenName
        // Taken from the message's own isPlaying flag so a recycled view does not keep the
        // previous message's icon; togglePlay updates it afterwards.
        v.songTotalVocalPlayStateR.setImageRes(if (data.isPlaying) R.drawable.ic_chat_playing_r else R.drawable.ic_chat_play_r)
        v.songTotalVocalCoverR.setOnClickListener {
            clickListener.onMvMsgBind(data)
        }
        applySendState(v.songTotalVocalResendR, v.songTotalVocalResendingR, data)
        v.songTotalVocalContainerR.setOnClickListener {
            // Does nothing when the payload is missing or mvIdStr is not a plain number: "42"
            // becomes MV id 42, while null or "4a" skips the click.
            chatMvTotalVocal?.let { chatMvTotalVocal ->
                chatMvTotalVocal.mvIdStr?.toLongOrNull()?.let { id ->
                    val mv = MV(id).apply {
                        z = chatMvTotalVocal.z
                        title = chatMvTotalVocal.title
                        user = User(screenName = chatMvTotalVocal.screenName ?: "")
                        coverUrl = chatMvTotalVocal.coverUrl
                        vocalType = chatMvTotalVocal.vocalType
                    }
                    // Assigned just before onMvClick so the shared App field holds this message's
                    // extra JSON when the listener runs; an extra that is not a JsonObject stores
                    // null, clearing any earlier value.
                    App.h5ExtraToPublish = chatMvTotalVocal.extraJson as? JsonObject

                    clickListener.onMvClick(mv)
                }
            }
        }
        // Tapping the resend view passes the whole message to onMsgRecall.
        v.songTotalVocalResendR.setOnClickListener {
            clickListener.onMsgRecall(data)
        }
    }
}
