package com.telmezo.android.renvolix.section.chat

import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush

/**
 * Shows the wear-success toast, marks the reward entry with status 2
 * and refreshes it in the adapter.
 */
internal class PokeMvRankRewardToast(
    private val fragment: ChatFragment,
    private val info: ConversationMsgPokeMvRankRewardPush,
    private val itemPos: Int
) : () -> Unit {
    override fun invoke() {
        // Uses the application instance, so the toast does not depend on the fragment's activity.
        val toast = Toast.makeText(
            App.getInstance(),
            fragment.getString(R.string.Issue_Rewards_Wear_Success_Toast),
            Toast.LENGTH_SHORT
        )
        toast.show()
        // Status 2 is set after the toast and before the redraw, so the row shows it.
        info.status = 2
        fragment.notifyAdapterItemChanged(itemPos)
    }
}
