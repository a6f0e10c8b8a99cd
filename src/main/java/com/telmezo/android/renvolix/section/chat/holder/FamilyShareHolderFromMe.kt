/*
 * Binds a chat row for a family-share message the current user sent. It fills the family's cover,
 * name and member count, and sends row, resend and avatar taps to the ConversationListener. bind
 * decodes the family card once and caches it on the message's convertData, so later binds and the
 * tap handler use that same object. sendStateChanged switches between the resend button and the
 * sending indicator. setMineAvatar draws the user's own avatar with the current pendant modifiers
 * and a verification badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.databinding.ItemChatMessageFamilyShareFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import logging.Logger2

class FamilyShareHolderFromMe(
    val v: ItemChatMessageFamilyShareFromMeBinding,
    isMine: Boolean
) : ChatHolder<ItemChatMessageFamilyShareFromMeBinding>(v, isMine) {

    override fun bind(
        data: ConversationMsg,
        clickListener: ConversationListener,
        position: Int
    ) {
        super.bind(data, clickListener, position)

        try {
            // Reuses the decoded card if convertData already holds one; otherwise it parses the
            // JSON in data.data with Gson.
            val familyShare = data.convertData as? ConversationMsgFamily
                ?: GsonUtils.instance.fromJson(data.data ?: "",
                    ConversationMsgFamily::class.java)
            // Caching the result lets a rebind of the same message skip parsing, and the click
            // handler below shares this exact instance.
            data.convertData = familyShare

            // 封面
            v.familyShareCoverR.loadStaticImageWithDefaults(familyShare.coverUrl, radius = 5)
            // 姓名
            v.familyShareNameR.text = familyShare.name
            // 成员个数
            v.familyShareUserCountR.text =
                v.root.resources.getString(R.string.Family_PeopleNumber).format(familyShare.cellCount)
            v.familyShareResendR.applySendState(v.familyShareResendingR, data)
            v.familyShareResendR.setOnClickListener {
                // 重发消息
                clickListener.onMsgRecall(data)
            }
            v.root.setOnClickListener {
                AnalyticsTracker.logEvent(
                    "chat_family", "click_family_share_from_me",
                    mapOf(
                        "family_id" to familyShare.familyId.toString(),
                        "family_name" to familyShare.name.toString(),
                    )
                )
                // shareOrInvite is reset on the cached object before the listener receives it, so
                // each tap hands onFamilyClick an object with shareOrInvite 0.
                familyShare.shareOrInvite = 0
                clickListener.onFamilyClick(familyShare)
            }
        } catch (e: Throwable) {
            // Any failure while decoding or filling views, including a malformed payload, is only
            // logged. Views set before the failure keep their new values, and the views after it
            // are left as they were.
            Logger2.d(e)
        }
    }

    override fun sendStateChanged(state: Int) {
        // 2 shows the resend button, 0 shows the sending indicator and 1 hides both; any other
        // value leaves the views unchanged.
        when (state) {
            2 -> {
                // 显示重发按钮
                v.familyShareResendR.visibility = View.VISIBLE
                v.familyShareResendingR.visibility = View.GONE
            }
            1 -> {
                v.familyShareResendR.visibility = View.GONE
                v.familyShareResendingR.visibility = View.GONE
            }
            0 -> {
                // 显示发送中进度
                v.familyShareResendR.visibility = View.GONE
                v.familyShareResendingR.visibility = View.VISIBLE
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.familyShareAvatarR.loadStaticImage(
            data.avatarUrl.createPendantImageInfo(
                PendantRepository.currentModifiers
            ),
            0
        )
        // The badge shows for KOL or pro accounts; when both flags are set the pro logo wins,
        // because it is checked first.
        v.familyShareAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        if (data.isProAccount) {
            v.familyShareAvatarROfficial.setImageResource(R.drawable.ic_pro_logo)
        } else if (data.isKolAccount) {
            v.familyShareAvatarROfficial.setImageResource(R.drawable.ic_official_verified)
        }

        v.familyShareAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
