/*
 * Binds a profile card sent to the current user: it fills the avatar, name and the works and
 * follower counts from a ConversationMsgProfile, and sends taps to the ConversationListener. bind
 * first runs the base ChatHolder bind. It then takes the profile from convertData or parses it
 * from the message JSON. setOtherAvatar draws the sender's avatar with pendant modifiers and an
 * official badge. avatarChanged calls it with no listener, so only the image and badge refresh and
 * the existing tap handler stays.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgProfile
import com.telmezo.android.renvolix.databinding.ItemChatMessageProfileToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImage

class ProfileHolderToMe(val v: ItemChatMessageProfileToMeBinding) : ChatHolder<ItemChatMessageProfileToMeBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Uses the object already in convertData if it is a profile, otherwise parses the raw
        // JSON. If neither gives a profile, bind stops and the card keeps only what the base bind
        // set.
        val profile =
                data.convertData as? ConversationMsgProfile ?: GsonUtils.getInstance()
                        .fromJson(data.data ?: "", ConversationMsgProfile::class.java) ?: return
        v.profileAvatarL.loadStaticImage(profile.avatarUrl, 0)
        v.profileUserNameL.text = profile.title ?: ""
        // A missing count is formatted as 0 in the localized placeholder, for example a null
        // songCount prints as 0.
        v.profileWorksL.text = String.format(v.root.context.getString(R.string.Common_UGC_placeholder),
                profile.songCount ?: 0)
        v.profileFollowsL.text = String.format(v.root.context.getString(R.string.Common_Followers_placeholder),
                profile.followerCount ?: 0)
        v.userProfileLayoutL.setOnClickListener {
            // A missing shareUid is passed as an empty string instead of null.
            clickListener.onUidClick(profile?.shareUid ?: "")
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.run {
            v.profileUserAvatarL.loadStaticImage(createPendantImageInfo(this.avatarUrl, this.avatarModifiers), 0)
            // The badge shows when either flag is set; when both are set the pro icon wins because
            // it is checked first.
            v.profileUserAvatarLOfficial.setVisibleOrGone(this.isKolAccount || this.isProAccount)
            if (this.isProAccount) {
                v.profileUserAvatarLOfficial.setImageResource(R.drawable.ic_official_pro)
            } else if (this.isKolAccount) {
                v.profileUserAvatarLOfficial.setImageResource(R.drawable.ic_official)
            }
        }
        // A handler is attached only when a listener is given, and a tap on the sender's avatar
        // calls onRefresh.
        clickListener?.run {
            v.profileUserAvatarL.setOnClickListener {
                this.onRefresh()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }
}
