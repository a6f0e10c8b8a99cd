/*
 * Binds a chat list row for an MV message received from another user, like the sent-message holder
 * but without send-state or resend handling. bind parses the payload into a ConversationMsgMV
 * once, caches it on the message and fills cover, title, author and play icon. The row container
 * and the go-to-detail view build the same MV from the payload and store its extra JSON in
 * App.h5ExtraToPublish; the container then calls onMvClick while the detail view calls onMvPlay.
 * avatarChanged redraws the avatar without replacing its click listener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongTotalVocalToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImage

class SongTotalVocalHolderToMe constructor(
        val v: ItemChatMessageSongTotalVocalToMeBinding
) : ChatHolder<ItemChatMessageSongTotalVocalToMeBinding>(v) {
    /**
     * Both arguments may be null: a null message skips the image and badge, and a null listener
     * leaves whatever click listener the avatar already had.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.apply {
            data?.let {
                // Uses the avatarModifiers carried on the message, so the pendant follows the
                // sender's data rather than the current user's.
                songTotalVocalAvatarL.loadStaticImage(
                        createPendantImageInfoWithDefaults(
                                data.avatarUrl,
                                data.avatarModifiers
                        ), 0)

                songTotalVocalAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)

                // Pro is checked first, so an account flagged both pro and KOL shows the pro
                // badge.
                when {
                    data.isProAccount -> {
                        songTotalVocalAvatarLOfficial.setImageResource(R.drawable.ic_official_account_pro)
                    }
                    data.isKolAccount -> {
                        songTotalVocalAvatarLOfficial.setImageResource(R.drawable.ic_official_account)
                    }
                }
            }
            clickListener?.let { listener ->
                songTotalVocalAvatarL.setOnClickListener {
                    listener.onRefresh()
                }
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        // Passes a null listener so an avatar update redraws image and badge but keeps any click
        // listener already set.
        setOtherAvatar(data, null)
    }

    override fun togglePlay(isStart: Boolean) {
        v.songTotalVocalPlayStateL.setImageRes(if (isStart) R.drawable.ic_chat_playing_r else R.drawable.ic_chat_play_r)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Reuses the payload cached in convertData or parses data.data and caches the result; it
        // may be null, so every use below is null-safe.
        val chatMvTotalVocal = data.convertData as? ConversationMsgMV
                ?: GsonUtils.getInstance().fromJson(data.data.orEmpty(), ConversationMsgMV::class.java)
        data.convertData = chatMvTotalVocal

        v.songTotalVocalCoverL.loadStaticImage(chatMvTotalVocal?.coverUrl)
        v.songTotalVocalNameL.text = chatMvTotalVocal?.title
        v.songTotalVocalUserL.text = chatMvTotalVocal?.screenName
        // Set from the message's isPlaying flag so a recycled row does not keep another message's
        // icon; togglePlay changes it later.
        v.songTotalVocalPlayStateL.setImageRes(if (data.isPlaying) R.drawable.ic_chat_playing_r else R.drawable.ic_chat_play_r)
        v.songTotalVocalCoverL.setOnClickListener {
            clickListener.onMvMsgBind(data)
        }
        v.songTotalVocalContainerL.setOnClickListener {
            // Skips the click when the payload is missing or mvIdStr is not numeric: "42" gives MV
            // id 42, null or "4a" gives nothing.
            chatMvTotalVocal?.let { chatMvTotalVocal ->
                chatMvTotalVocal.mvIdStr?.toLongOrNull()?.let { id ->
                    val mv = MV(id).apply {
                        z = chatMvTotalVocal.z
                        title = chatMvTotalVocal.title
                        user = User(screenName = chatMvTotalVocal.screenName ?: "")
                        coverUrl = chatMvTotalVocal.coverUrl
                        vocalType = chatMvTotalVocal.vocalType
                    }
                    // Set right before the listener call so the shared field holds this message's
                    // extra when onMvClick runs; a non-object extra stores null.
                    App.h5ExtraToPublish = chatMvTotalVocal.extraJson as? JsonObject

                    clickListener.onMvClick(mv)
                }
            }
        }
        // Builds the same MV under the same numeric-id rule as the container click, but reports it
        // through onMvPlay instead of onMvClick.
        v.songTotalVocalGoToDetailL.setOnClickListener {
            chatMvTotalVocal?.let { chatMvTotalVocal ->
                chatMvTotalVocal.mvIdStr?.toLongOrNull()?.let { id ->
                    val mv = MV(id).apply {
                        z = chatMvTotalVocal.z
                        title = chatMvTotalVocal.title
                        user = User(screenName = chatMvTotalVocal.screenName ?: "")
                        coverUrl = chatMvTotalVocal.coverUrl
                        vocalType = chatMvTotalVocal.vocalType
                    }
                    App.h5ExtraToPublish = chatMvTotalVocal.extraJson as? JsonObject

                    clickListener.onMvPlay(mv)
                }
            }
        }
    }
}
