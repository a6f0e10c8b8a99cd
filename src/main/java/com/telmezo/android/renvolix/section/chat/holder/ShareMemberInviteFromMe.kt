/*
 * Binds an outgoing member-share invite that the current user sent. The invite comes from the
 * message's cached convertData, or is parsed from its JSON and cached back for later binds.
 * Tapping the title hands the invite to the listener with true as the second argument.
 * setMineAvatar draws the avatar with the pendant modifiers that PendantRepository currently
 * holds, not those stored on the message, and adds a badge for pro or KOL accounts.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageShareMemberInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults

class ShareMemberInviteFromMe(val v: ItemChatMessageShareMemberInviteFromMeBinding, isMine: Boolean) :
    ChatHolder<ItemChatMessageShareMemberInviteFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        val memberShareInvite = if (data.convertData is ConversationMsgMemberShareInvite) {
            data.convertData as ConversationMsgMemberShareInvite
        } else {
            GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgMemberShareInvite::class.java)
        }
        // Caching here means a rebind of the same message skips the parse.
        data.convertData = memberShareInvite

        v.memberShareTitleR.apply {
            // The listener captures this bind's invite object. Each bind replaces it, so a
            // recycled holder never reports an earlier message's invite.
            setOnClickListener { clickListener.onMemberShareInviteBound(memberShareInvite, true) }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.memberShareAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(
                data.avatarUrl,
                PendantRepository.getCurrentModifiers()
            ),
            0
        )

        // The badge stays gone unless one of the flags is set. Pro is checked first, so its image
        // wins when both flags are true.
        v.memberShareAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        if (data.isProAccount) {
            v.memberShareAvatarROfficial.setImageResource(2131233181)
        } else if (data.isKolAccount) {
            v.memberShareAvatarROfficial.setImageResource(2131232222)
        }

        v.memberShareAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }
}
