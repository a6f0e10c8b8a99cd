package com.telmezo.android.renvolix.section.chat

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import kotlinx.coroutines.launch

/**
 * Marks the invite as confirmed and refreshes its row from the fragment's lifecycle scope.
 */
internal class ClickQiHuaInvite(
    private val fragment: ChatFragment,
    private val info: ConversationQiHuaBook,
    private val itemPos: Int
) : () -> Unit {
    override fun invoke() {
        // Runs on the lifecycle scope, so nothing changes if the fragment is already destroyed.
        fragment.lifecycleScope.launch {
            info.status = 1
            // Sends the qihua_invite payload with the row update.
            fragment.notifyAdapterItemChanged(itemPos, "qihua_invite")
        }
    }
}
