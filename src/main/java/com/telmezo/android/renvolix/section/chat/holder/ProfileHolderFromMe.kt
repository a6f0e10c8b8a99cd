/*
 * Renders a profile card that the current user sent. It shows the shared user's avatar, name, and
 * work and follower counts, plus the sender's own avatar. bind reads the profile from convertData
 * or parses the JSON text and sets the initial send state through applySendState. After that,
 * sendStateChanged switches between the progress view and the resend view. Tapping the card
 * reports the shared uid. The holder passes isMine on to the base class.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgProfile
import com.telmezo.android.renvolix.databinding.ItemChatMessageProfileFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class ProfileHolderFromMe(val v: ItemChatMessageProfileFromMeBinding, isMine: Boolean) :
    ChatHolder<ItemChatMessageProfileFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.run {
            super.bind(data, clickListener, position)
            // A null data string is parsed as empty text, and a null result ends bind after
            // super.bind. The parsed profile is not written back to convertData.
            val profile: ConversationMsgProfile =
                (data.convertData as? ConversationMsgProfile) ?:
                GsonUtils.getInstance().fromJson(data.data?: "", ConversationMsgProfile::class.java) ?: return
            profileAvatarR.loadStaticImageWithDefaults(profile.avatarUrl)
            profileUserNameR.text = profile.title ?: ""
            // A null count is formatted as 0, so a missing songCount gives the placeholder text
            // with 0.
            profileWorksR.text =
                String.format(root.context.getString(R.string.Common_UGC_placeholder), profile.songCount ?: 0)
            profileFollowsR.text =
                String.format(
                    root.context.getString(R.string.Common_Followers_placeholder),
                    profile.followerCount ?: 0
                )
            // applySendState receives both state views and the message, so a reused row starts
            // with the indicator that matches this message.
            applySendState(profileChatResendR, profileChatResending, data)
            profileChatResendR.setOnClickListener {
                clickListener.onMsgRecall(data)
            }

            userProfileLayoutR.setOnClickListener {
                // A null shareUid is passed as an empty string, never as null.
                clickListener.onUidClick(profile.shareUid ?: "")
            }

            // The badge uses the message's own KOL and pro flags, not the profile's. Pro wins when
            // both flags are set.
            profileUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            if (data.isProAccount) {
                profileUserAvatarROfficial.setImageResource(R.drawable.ic_embellishment_pro)
            } else if (data.isKolAccount) {
                profileUserAvatarROfficial.setImageResource(R.drawable.ic_embellishment)
            }
        }
    }

    override fun sendStateChanged(state: Int) {
        v.run {
            // State 0 shows only the progress view, 1 hides both views, and 2 shows only the
            // resend view. Any other value leaves both views as they are.
            when (state) {
                0 -> {
                    profileChatResendR.visibility = View.GONE
                    profileChatResending.visibility = View.VISIBLE
                }
                1 -> {
                    profileChatResendR.visibility = View.GONE
                    profileChatResending.visibility = View.GONE
                }
                2 -> {
                    profileChatResendR.visibility = View.VISIBLE
                    profileChatResending.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The pendant modifiers come from PendantRepository's current value rather than from the
     * message. Every sent card therefore shows the user's present pendant, whatever the message
     * stored.
     */
    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.profileUserAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        v.profileUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
