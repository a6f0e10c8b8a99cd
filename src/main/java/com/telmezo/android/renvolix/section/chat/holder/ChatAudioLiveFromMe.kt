/*
 * Renders an audio-live room invitation sent by the current user. bind decodes the room payload,
 * caches it on the message and fills in the cover, notice, name and owner text. It also wires the
 * resend button and the card click. applySendState gets the resend and resending views together
 * with the message, and sendStateChanged later toggles that same pair by state code. The right
 * avatar uses the user's current pendant modifiers, not those stored on the message. Any exception
 * during bind is logged and swallowed, so a bad payload can leave a partly filled row.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.databinding.ItemChatAudioLiveFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import logging.logD

class ChatAudioLiveFromMe(val v: ItemChatAudioLiveFromMeBinding,
                          isMine: Boolean) : ChatHolder<ItemChatAudioLiveFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        try {
            // A null data.data is parsed as an empty string, for which Gson returns null. So live
            // may be null, and each field below is read with ?.
            val live = data.convertData as? ConversationMsgAudioLive
                    ?: GsonUtils.getInstance().fromJson(data.data
                            ?: "", ConversationMsgAudioLive::class.java)
            // The stored value may be null, and a null cache makes the next bind parse again.
            data.convertData = live


            v.liveAudioChatCoverR.loadStaticImageWithDefaults(live?.coverUrl, 2)
            // A missing or empty notice falls back to the default_notice string resource.
            v.liveAudioChatDesR.text = if (live?.notice.isNullOrEmpty()) v.root.context.getString(R.string.default_notice)
            else live?.notice
            v.liveAudioChatNameR.text = live?.roomName
            // The owner name is prefixed with the localized KTV_RoomOwner label and a colon.
            v.liveAudioChatOwnerName.text = "${v.root.context.getString(R.string.KTV_RoomOwner)}: ${live?.ownerName}"

            v.liveAudioChatResendR.setOnClickListener {
                //重新发送
                clickListener.onMsgRecall(data)
            }
            // Sets the starting visibility of the resend and resending views from this message's
            // state. sendStateChanged updates the same two views afterwards.
            applySendState(v.liveAudioChatResendR, v.liveAudioChatResendingR, data)
            // live is passed to the listener as it is, even when parsing gave null.
            v.chatLiveAudioR.setOnClickListener { clickListener.onAudioLiveClick(live) }
        } catch (thr: Throwable) {
            // Errors from parsing or view updates are only logged, so bind returns normally.
            thr.logD()
        }
    }

    /**
     * Codes other than 0, 1 and 2 leave both views unchanged.
     */
    override fun sendStateChanged(state: Int) {
        when (state) {
            // send failed
            2 -> {
                v.liveAudioChatResendR.visibility = View.VISIBLE
                v.liveAudioChatResendingR.visibility = View.GONE
            }
            // sent
            1 -> {
                v.liveAudioChatResendR.visibility = View.GONE
                v.liveAudioChatResendingR.visibility = View.GONE
            }
            // sending
            0 -> {
                v.liveAudioChatResendR.visibility = View.GONE
                v.liveAudioChatResendingR.visibility = View.VISIBLE
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.liveAudioUserAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(url = data.avatarUrl,
                modifiers = PendantRepository.getCurrentModifiers()), 0)
        //setting icon
        with(v.liveAudioUserAvatarROfficial) {
            // The badge shows for either account type. When both flags are set, the pro badge wins
            // because it is checked first.
            setVisibleOrGone(data.isKolAccount || data.isProAccount)
        }
        if (data.isProAccount) {
            v.liveAudioUserAvatarROfficial.setImageResource(R.drawable.ic_auth_official)
        } else if (data.isKolAccount) {
            v.liveAudioUserAvatarROfficial.setImageResource(R.drawable.ic_profile_authority_kol_cover)
        }

        v.liveAudioUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }


}
