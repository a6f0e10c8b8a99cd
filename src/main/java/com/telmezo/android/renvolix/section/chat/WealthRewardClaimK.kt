package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward

/**
 * On success marks the reward button as already received and refreshes the row.
 */
internal class WealthRewardClaimK(
    private val d: ConversationMsgSingerWealthUpgradeReward,
    private val fragment: ChatFragment,
    private val pos: Int
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        // A failed claim leaves the button status and description unchanged.
        if (ok) {
            // Status 0 plus the already-received text, then row pos is redrawn.
            d.buttonStatus = 0
            d.desc = fragment.getString(R.string.wealth_reward_already_get)
            fragment.notifyAdapterItemChanged(pos)
        }
    }
}
