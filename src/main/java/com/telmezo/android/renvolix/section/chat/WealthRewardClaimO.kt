/*
 * After a successful claim the reward's button status becomes 0 and its description the
 * already-received text, and the adapter row at pos is refreshed; false does nothing.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward

internal class WealthRewardClaimO(
    private val d: ConversationMsgSingerWealthUpgradeReward,
    private val fragment: ChatFragment,
    private val pos: Int
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            d.buttonStatus = 0
            d.desc = fragment.getString(R.string.wealth_reward_already_get)
            fragment.notifyAdapterItemChanged(pos)
        }
    }
}
