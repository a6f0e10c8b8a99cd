/*
 * Renders an audio-live room invitation received from another user on the left side of the chat.
 * It shares the payload decoding and field display of the sent variant but has no resend or
 * send-state handling. avatarChanged redraws only the avatar by calling setOtherAvatar with a null
 * listener, which keeps the existing avatar click handler. Parse and view errors in bind are
 * logged and ignored.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.databinding.ItemChatAudioLiveToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import image.createPendantImageInfoWithDefaults
import logging.logD

class ChatAudioLiveToMe(val v: ItemChatAudioLiveToMeBinding)
    : ChatHolder<ItemChatAudioLiveToMeBinding>(v) {

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        try {
            // An absent payload is parsed as empty text, which gives a null live, so the fields
            // below are read null-safely. The result is cached in convertData for later binds.
            val live = data.convertData as? ConversationMsgAudioLive
                    ?: GsonUtils.getInstance().fromJson(data.data
                            ?: "", ConversationMsgAudioLive::class.java)
            data.convertData = live

            v.liveAudioChatCoverL.loadStaticImageWithDefaults(live?.coverUrl, 3)
            // A missing or empty notice falls back to default_notice.
            v.liveAudioChatDesL.text = if (live?.notice.isNullOrEmpty()) v.root.context.getString(R.string.default_notice)
            else live?.notice
            v.liveAudioChatNameL.text = live?.roomName
            v.liveAudioChatOwnerNameL.text = "${v.root.context.getString(R.string.KTV_RoomOwner)}: ${live?.ownerName}"

            // The click passes live even when it is null.
            v.chatLiveAudioL.setOnClickListener { clickListener.onAudioLiveClick(live) }

        } catch (thr: Throwable) {
            thr.logD()
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        // With null data, neither the avatar nor the badge changes.
        data?.let {
            v.liveAudioUserAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(url = data.avatarUrl, modifiers = data.avatarModifiers), 0)

            //setting icon
            with(v.liveAudioUserAvatarLOfficial) {
                // The badge is visible for KOL or pro accounts. Pro is checked first, so an
                // account with both flags gets the official icon.
                setVisibleOrGone(data.isKolAccount || data.isProAccount)
            }
            if (data.isProAccount) {
                v.liveAudioUserAvatarLOfficial.setImageResource(R.drawable.ic_auth_official)
            } else if (data.isKolAccount) {
                v.liveAudioUserAvatarLOfficial.setImageResource(R.drawable.ic_profile_authority_kol_cover)
            }
        }
        // Skipped when the listener is null, which is how avatarChanged leaves the current handler
        // in place.
        clickListener?.let {
            v.liveAudioUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
