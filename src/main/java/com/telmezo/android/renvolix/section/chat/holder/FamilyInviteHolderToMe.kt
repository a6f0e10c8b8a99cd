/*
 * Renders a family invite card received from another user, mirroring the sent variant without
 * send-state handling. bind parses the payload into a ConversationMsgFamily, caches it on the
 * message, and fills cover, name and member count. A card tap logs analytics, including the sender
 * uid, before passing the family to ConversationListener. setOtherAvatar draws the sender avatar
 * and official badge, and avatarChanged reuses it to refresh the image only.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import logging.Logger2

class FamilyInviteHolderToMe(val v: ItemChatMessageFamilyInviteToMeBinding) : ChatHolder<ItemChatMessageFamilyInviteToMeBinding>(v) {
    /**
     * Null data skips the image and badge updates, and a null listener leaves the existing avatar
     * click handler untouched.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.apply {
            data?.apply {
                familyInviteAvatarL.loadStaticImage(createPendantImageInfo(avatarUrl, avatarModifiers), 0)
                familyInviteAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
                // Pro wins over KOL when both flags are set; with neither flag the badge view is
                // hidden by the line above.
                if (data.isProAccount) {
                    familyInviteAvatarLOfficial.setImageResource(R.drawable.ic_avatar_official_pro)
                } else if (data.isKolAccount) {
                    familyInviteAvatarLOfficial.setImageResource(R.drawable.ic_avatar_official)
                }
            }

            clickListener?.apply {
                familyInviteAvatarL.setOnClickListener { onRefresh() }
            }
        }

    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.apply {
            super.bind(data, clickListener, position)
            // A failure anywhere in parsing or binding is only logged, so a bad payload leaves the
            // card partly or wholly showing its previous content.
            runCatching {
                val convertData = data.convertData as? ConversationMsgFamily
                        ?: GsonUtils.getInstance().fromJson(data.data
                                        ?: "", ConversationMsgFamily::class.java)
                data.convertData = convertData

                familyInviteCoverL.loadStaticImageWithDefaults(convertData.coverUrl, 5)
                familyInviteNameL.text = convertData.name
                familyInviteUserCountL.text = root.resources.getString(R.string.Family_PeopleNumber).format(convertData.cellCount)
                root.setOnClickListener {
                    AnalyticsTracker.logUserAction("chat_family", "click_family_invite_to_me",
                            mapOf("family_id" to "${convertData.familyId}",
                                    "family_name" to "${convertData.name}",
                                    "from_uid" to "${data.user?.uid}"))
                    // Stored on the cached object, so the value persists on the message after the
                    // click.
                    convertData.shareOrInvite = 1
                    clickListener.onFamilyClick(convertData)
                }
            }.onFailure { Logger2.d(it) }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        // The null listener means only the avatar image and badge refresh, and the existing click
        // handler is kept.
        setOtherAvatar(data, null)
    }



}
