/*
 * Binds the incoming counterpart of the song collaboration row. It uses the same decode-and-cache
 * of ConversationMsgMV and the same card and join taps that build an MV for the listener, but has
 * no resend controls. The sender's avatar uses the message's own avatarModifiers, and
 * avatarChanged redraws it without touching its click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongHalfVocalToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.google.gson.JsonObject
import image.createPendantImageInfoWithDefaults
import image.loadImageWithOptions

class SongHalfVocalHolderToMe(val v: ItemChatMessageSongHalfVocalToMeBinding): ChatHolder<ItemChatMessageSongHalfVocalToMeBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Reuses a cached ConversationMsgMV or parses the data JSON. A null result leaves mv null,
        // and the null-safe calls below allow for that.
        val mv = data.convertData as? ConversationMsgMV ?: GsonUtils.gson.fromJson<ConversationMsgMV>(data.data?: "", ConversationMsgMV::class.java)
        data.convertData = mv
        v.songHalfVocalCoverL.loadImageWithOptions(
            mv?.coverUrl,
            2
        )
        v.songHalfVocalNameL.text = mv?.title
        // The fixed invite text appears only for a non-null mv with a zero count; otherwise the
        // count is interpolated, and it reads "null" when mv is null.
        if (mv != null && mv.vocalCount == 0) {
            v.songHalfVocalNumL.text = "コラボ招待が届きました"
        } else {
            v.songHalfVocalNumL.text = "${mv?.vocalCount}回コラボされました"
        }

        // Only a mvIdStr that parses as a Long leads to onMvClick, and the app-wide
        // H5ExtraToPublish is set just before that call.
        v.songHalfVocalL.setOnClickListener {
            mv?.apply {
                mvIdStr?.toLongOrNull()?.let {
                    val mv2 = MV(it).also {
                        it.z = mv.z
                        it.title = mv.title
                        it.user = User(screenName = mv.screenName ?: "")
                        it.coverUrl = mv.coverUrl
                        it.vocalType = mv.vocalType
                    }
                    App.H5ExtraToPublish = mv.extraJson as? JsonObject
                    clickListener.onMvClick(mv2)
                }
            }
        }
        v.songHalfVocalJoinL.setOnClickListener {
            // Logs even when the id later fails to parse.
            UmengLogger.logUmengLabel("message", "click_chat_invite_sing")
            mv?.apply {
                mvIdStr?.toLongOrNull()?.let {
                    val mv2 = MV(it).also {
                        it.z = mv.z
                        it.title = mv.title
                        it.user = User(screenName = mv.screenName?: "")
                        it.coverUrl = mv.coverUrl
                        it.vocalType = mv.vocalType
                    }
                    App.H5ExtraToPublish = mv.extraJson as? JsonObject
                    clickListener.onMvClick(mv2)
                }
            }
        }
    }

    /**
     * Passes a null listener so only the image and badge refresh, and the click handler set
     * earlier stays in place.
     */
    override fun avatarChanged(data: ConversationMsg) {
        super.avatarChanged(data)
        setOtherAvatar(data, null)
    }

    /**
     * Each parameter is handled on its own, so a null data with a listener only rewires the click.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?){
        if (data != null) {
            v.songHalfVocalUserAvatarL.loadStaticImage(
                createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers),
                0
            )
            setVisibleOrGone(v.songHalfVocalAvatarLOfficial, data.isKolAccount || data.isProAccount)
            // The pro badge takes precedence over the KOL badge when both flags are true.
            when {
                data.isProAccount ->{
                    v.songHalfVocalAvatarLOfficial.setImageResource(R.drawable.ic_offical_staff)
                }
                data.isKolAccount ->{
                    v.songHalfVocalAvatarLOfficial.setImageResource(R.drawable.ic_offical)
                }
            }
        }
        if (clickListener != null) {
            // An avatar tap calls onRefresh on the listener that was passed in.
            v.songHalfVocalUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
