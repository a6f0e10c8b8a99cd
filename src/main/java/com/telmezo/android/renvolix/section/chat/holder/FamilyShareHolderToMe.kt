/*
 * Binds a chat row for a family-share message from another user. It shows the family's cover, name
 * and member count, and sends row taps to onFamilyClick. It decodes and caches the card on
 * convertData in the same way as the sent-message holder, and its analytics event also records the
 * sender's uid. setOtherAvatar draws the sender's avatar and badge, and avatarChanged reuses it to
 * redraw them without touching the tap handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyShareToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import logging.Logger2

class FamilyShareHolderToMe(
    val v: ItemChatMessageFamilyShareToMeBinding
) : ChatHolder<ItemChatMessageFamilyShareToMeBinding>(v) {

    override fun bind(
        data: ConversationMsg,
        clickListener: ConversationListener,
        position: Int
    ) {
        super.bind(data, clickListener, position)

        try {

            val familyShare = data.convertData as? ConversationMsgFamily
                ?: GsonUtils.instance.fromJson(data.data ?: "",
                    ConversationMsgFamily::class.java)
            data.convertData = familyShare

            // 封面
            v.familyShareCoverL.loadStaticImageWithDefaults(familyShare.coverUrl, radius = 5)
            // 姓名
            v.familyShareNameL.text = familyShare.name
            // 成员个数
            v.familyShareUserCountL.text =
                v.root.resources.getString(R.string.Family_PeopleNumber).format(familyShare.cellCount)
            v.root.setOnClickListener {
                // from_uid becomes the string "null" when data.user or its uid is null, because
                // toString is called on the nullable result.
                AnalyticsTracker.logEvent(
                    "chat_family",
                    "click_family_share_to_me",
                    mapOf(
                        "family_id" to familyShare.familyId.toString(),
                        "family_name" to familyShare.name.toString(),
                        "from_uid" to data.user?.uid.toString()
                    )
                )
                familyShare.shareOrInvite = 0
                clickListener.onFamilyClick(familyShare)
            }

        } catch (e: Throwable) {
            // Decoding or view errors are logged, and the bind stops at that point.
            Logger2.d(e)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        // A null message skips the image and badge update entirely.
        data?.let {
            v.familyShareAvatarL.loadStaticImage(it.avatarUrl.createPendantImageInfo(it.avatarModifiers), 0)
            v.familyShareAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            if (it.isProAccount) {
                v.familyShareAvatarLOfficial.setImageResource(R.drawable.ic_pro_logo)
            } else if (it.isKolAccount) {
                v.familyShareAvatarLOfficial.setImageResource(R.drawable.ic_official_verified)
            }
        }
        // With a null listener the avatar keeps whatever click handler it already had, which is
        // the case avatarChanged triggers.
        clickListener?.let {
            v.familyShareAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }
}
