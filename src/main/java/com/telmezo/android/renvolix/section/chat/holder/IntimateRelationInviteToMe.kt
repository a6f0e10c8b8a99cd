/*
 * Renders an incoming intimate-relation invite as a chat card. bind reuses or parses the invite
 * payload, fills the title, its color, the text and the cover, then uses the invite status to
 * choose between the accept/refuse buttons and a status label. Both buttons report back through
 * the same ConversationListener call and differ only in the accept flag. The left avatar is drawn
 * by setOtherAvatar, which avatarChanged reuses without touching the click listener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.Color
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.databinding.ItemIntimateRelationInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadImage
import image.createPendantImageInfo

class IntimateRelationInviteToMe(
    val v: ItemIntimateRelationInviteToMeBinding
) : ChatHolder<ItemIntimateRelationInviteToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // The parsed invite is cached in convertData, so only the first bind of a message parses
        // data. If parsing yields null, bind returns before any view or listener is updated.
        val invite = data.convertData as? ConversationMsgIntimateRelationInvite
            ?: GsonUtils.getInstance().fromJson(
                data.data ?: "", ConversationMsgIntimateRelationInvite::class.java) ?: return
        data.convertData = invite
        v.tvTitle.text = invite.title
        // A null colorHex leaves the title's current text color in place, including one set by an
        // earlier bind of this recycled view.
        invite.colorHex?.let {
            v.tvTitle.textColor =
                Color.parseColor(ColorNormalizer.normalizeColor(it))
        }
        v.tvDesc.text = invite.content
        v.ivCover.loadImage(invite.imageUrl)
        // A status outside 0..3 changes no visibility, so the buttons and the label keep whatever
        // state they already had.
        when (invite.status) {
            0 -> {
                // 待处理
                v.groupBtns.setVisible()
                v.tvStatus.setGone()
            }
            1 -> {
                // 同意
                v.groupBtns.setGone()
                v.tvStatus.setVisible()
                v.tvStatus.text =
                    v.root.context.getString(R.string.intim_agree_title)
            }
            2 -> {
                // 超时
                v.groupBtns.setGone()
                v.tvStatus.setVisible()
                v.tvStatus.text =
                    v.root.context.getString(R.string.intim_invite_timeout)
            }
            3 -> {
                // 拒绝
                v.groupBtns.setGone()
                v.tvStatus.setVisible()
                v.tvStatus.text =
                    v.root.context.getString(R.string.intim_reject_title)
            }
        }
        // Null conversation, message or user ids are sent as empty strings, and the position
        // passed is the one captured at this bind.
        v.tvAgree.setOnClickListener {
            clickListener.onIntimateInviteResponse(
                invite,
                data.cid ?: "",
                data.msgId ?: "",
                data.fromUid ?: "",
                data.toUid ?: "",
                true,
                position
            )
        }
        v.tvRefuse.setOnClickListener {
            clickListener.onIntimateInviteResponse(
                invite,
                data.cid ?: "",
                data.msgId ?: "",
                data.fromUid ?: "",
                data.toUid ?: "",
                false,
                position
            )
        }
    }

    /**
     * Null data skips the image and a null listener skips the click handler, so any avatar
     * listener set earlier stays attached.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.run {
            v.avatarLeft.loadStaticImage(createPendantImageInfo(
                avatarUrl, avatarModifiers
            ), 0)
        }
        clickListener?.run {
            v.avatarLeft.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

}
