/*
 * Renders a family invite card sent by the current user. The payload is parsed into a
 * ConversationMsgFamily, cached on the message and shown as cover, name and member count. Send
 * progress drives two views, a resend button and a sending indicator, first through applySendState
 * during bind and later through sendStateChanged. Card taps log an analytics event and hand the
 * family data to ConversationListener. The own avatar is drawn with current pendant modifiers and
 * an official badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import logging.Logger2

class FamilyInviteHolderFromMe(val v: ItemChatMessageFamilyInviteFromMeBinding, isMine: Boolean = false) : ChatHolder<ItemChatMessageFamilyInviteFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.apply {
            super.bind(data, clickListener, position)
            // Parsing and binding share one runCatching, so any exception is logged with
            // Logger2.d, and views bound after the failing step keep their previous content.
            runCatching {
                val convertData = data.convertData as? ConversationMsgFamily
                        ?: GsonUtils.getInstance().fromJson(data.data
                                        ?: "", ConversationMsgFamily::class.java)
                // Caching the parsed object means later binds of the same message skip the Gson
                // parse and see changes made to it, such as shareOrInvite below.
                data.convertData = convertData

                familyInviteCoverR.loadStaticImageWithDefaults(convertData.coverUrl, 5)
                familyInviteNameR.text = convertData.name
                // The localized pattern is filled with cellCount through String.format.
                familyInviteUserCountR.text = root.resources.getString(R.string.Family_PeopleNumber).format(convertData.cellCount)
                applySendState(familyInviteResendR, familyInviteResendingR, data)
                familyInviteResendR.setOnClickListener { clickListener.onMsgRecall(data) }
                root.setOnClickListener {
                    AnalyticsTracker.logUserAction("chat_family", "click_family_invite_from_me",
                            mapOf("family_id" to "${convertData.familyId}",
                                    "family_name" to "${convertData.name}"))
                    // Set to 1 on the cached object before the callback, so the listener sees it
                    // and the value stays on the message for later binds.
                    convertData.shareOrInvite = 1
                    clickListener.onFamilyClick(convertData)
                }
            }.onFailure { Logger2.d(it) }
        }
    }

    override fun sendStateChanged(state: Int) {
        v.apply {
            // 0: sending, 1: sent, 2: failed
            when (state) {
                // Any state other than 0, 1 or 2 leaves both views as they were.
                1 -> {
                    familyInviteResendR.visibility = View.GONE
                    familyInviteResendingR.visibility = View.GONE
                }
                2 -> {
                    familyInviteResendR.visibility = View.VISIBLE
                    familyInviteResendingR.visibility = View.GONE
                }
                0 -> {
                    familyInviteResendR.visibility = View.GONE
                    familyInviteResendingR.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.apply {
            // Uses PendantRepository.currentModifiers instead of the modifiers carried on the
            // message, unlike the incoming holders.
            familyInviteAvatarR.loadStaticImage(createPendantImageInfo(data.avatarUrl, PendantRepository.currentModifiers), 0)
            familyInviteAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            // The badge shows for either account type; pro is checked first, so an account flagged
            // as both gets the pro icon.
            if (data.isProAccount) {
                familyInviteAvatarROfficial.setImageResource(R.drawable.ic_avatar_official_pro)
            } else if (data.isKolAccount) {
                familyInviteAvatarROfficial.setImageResource(R.drawable.ic_avatar_official)
            }
            familyInviteAvatarR.setOnClickListener { clickListener.onLoadMore() }
        }

    }
}
