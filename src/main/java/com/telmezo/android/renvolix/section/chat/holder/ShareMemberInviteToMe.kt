/*
 * Binds an incoming member-share invite. While the invite is pending, the row shows Reject and
 * Join buttons; otherwise it swaps them for a single status button that does nothing when tapped.
 * The payload is reused from convertData, or parsed from JSON and cached. A status of 0 keeps the
 * two buttons, and any other status shows the status button with text chosen by that status.
 * avatarChanged runs the base handler and then redraws the sender's avatar without changing its
 * click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageShareMemberInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults

class ShareMemberInviteToMe(val v: ItemChatMessageShareMemberInviteToMeBinding) :
    ChatHolder<ItemChatMessageShareMemberInviteToMeBinding>(v) {

    override fun avatarChanged(data: ConversationMsg) {
        super.avatarChanged(data)
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        val memberShareInvite = if (data.convertData is ConversationMsgMemberShareInvite) {
            data.convertData as ConversationMsgMemberShareInvite
        } else {
            GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgMemberShareInvite::class.java)
                ?: run {
                    v.memberShareInviteTitleL.setOnClickListener(null)
                    showUnuseBtn(null)
                    return
                }
        }
        data.convertData = memberShareInvite

        v.memberShareInviteTitleL.apply {
            setOnClickListener { clickListener.onMemberShareInviteBound(memberShareInvite, false) }
        }
        v.memberShareInviteRejectBtn.apply {
            // Reject and Join both pass the invite together with the position captured at bind
            // time.
            setOnClickListener { clickListener.onMemberShareInviteClick(memberShareInvite, position) }
        }
        v.memberShareInviteJoinBtn.apply {
            setOnClickListener { clickListener.onMemberShareInviteAccept(memberShareInvite, position) }
        }

        // The empty listener makes the status button take taps without doing anything.
        v.memberShareInviteBtnUnuse.setOnClickListener { }
        // For example, status 0 keeps Reject and Join, status 2 shows the second status string,
        // and status 5 falls to the fallback string.
        when (memberShareInvite.status) {
            0 -> hideUnuseBtn()
            else -> showUnuseBtn(memberShareInvite.status)
        }
    }


    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.also {
            v.memberShareInviteAvatarL.loadStaticImage(
                createPendantImageInfoWithDefaults(
                    data.avatarUrl,
                    data.avatarModifiers
                ),
                0
            )

            v.memberShareInviteAvatarLOfficial.setVisibleOrGone(data.isKolAccount)

            // The badge shows for KOL or pro senders. Pro is checked first, so its image wins when
            // both flags are true.
            v.memberShareInviteAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            if (data.isProAccount) {
                v.memberShareInviteAvatarLOfficial.setImageResource(2131233181)
            } else if (data.isKolAccount) {
                v.memberShareInviteAvatarLOfficial.setImageResource(2131232222)
            }
        }
        // A null listener, as passed from avatarChanged, keeps the avatar's current click handler.
        clickListener?.also { listener ->
            v.memberShareInviteAvatarL.setOnClickListener { listener.onRefresh() }
        }
    }

    /**
     * Each bind calls exactly one of hideUnuseBtn and showUnuseBtn. Each sets all four views, so a
     * recycled row never keeps the previous invite's button layout.
     */
    private fun hideUnuseBtn() {
        v.apply {
            memberShareInviteBtnUnuse.setGone()
            memberShareInviteRejectBtn.setVisible()
            memberShareInviteJoinContainerSplitLine.setVisible()
            memberShareInviteJoinBtn.setVisible()
        }
    }

    /**
     * Statuses 1 and 2 each have their own string. Any other value, including null, gets the
     * fallback string.
     */
    private fun showUnuseBtn(status: Int?) {
        when (status) {
            1 -> {
                v.memberShareInviteBtnUnuse.text =
                    App.b().resources.getString(2131888225)
            }
            2 -> {
                v.memberShareInviteBtnUnuse.text =
                    App.b().resources.getString(2131888227)
            }
            else -> {
                v.memberShareInviteBtnUnuse.text =
                    App.b().resources.getString(2131887197)
            }
        }
        v.apply {
            memberShareInviteBtnUnuse.setVisible()
            memberShareInviteRejectBtn.setGone()
            memberShareInviteJoinContainerSplitLine.setGone()
            memberShareInviteJoinBtn.setGone()
        }
    }
}
