package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite

/**
 * Marks the invite as agreed (1) or declined (2) and re-renders the message row.
 */
internal class InviteStatusUpdate(
    private val invite: ConversationMsgIntimateRelationInvite,
    private val agree: Boolean,
    private val fragment: ChatFragment,
    private val pos: Int
) : () -> Unit {
    override fun invoke() {
        // The status is set before the notify so the redrawn row at pos shows the new value.
        invite.status = if (agree) 1 else 2
        fragment.notifyAdapterItemChanged(pos)
    }
}
