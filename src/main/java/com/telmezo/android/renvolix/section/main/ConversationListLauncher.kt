/*
 * Collects conversation-list events from ConversationManager while the fragment's view lifecycle
 * is at least minActiveState, and pushes each event into MessageFragment's adapter. Collection
 * restarts each time that state is re-entered and is cancelled when the state drops below it. Each
 * event may be filtered for simple mode, is applied to the adapter as a replace or an append, then
 * stops the load-more indicator and is logged.
 */
package com.telmezo.android.renvolix.section.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.log.AppLog

/**
 * 会话列表刷新监听启动器
 */
class ConversationListLauncher(
    private val owner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: MessageFragment
) {

    suspend fun launch() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so launch does not
        // return before then.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            ConversationManager.flow.collect { event ->
                var list = event.list
                if (fragment.simpleMode) {
                    // Simple mode keeps only entries with type 0 and pokeko false; event_count
                    // below reports this filtered size.
                    list = list.filter { it.type == 0 && !it.pokeko }
                }
                if (fragment.isAdded && fragment.msgAdapter != null) {
                    // Delete events replace all adapter data with the list; other events append
                    // it.
                    if (event.isDelete) {
                        fragment.msgAdapter?.refreshDatas(list)
                    } else {
                        fragment.msgAdapter?.addDatas(list)
                    }
                    fragment.msgAdapter?.refreshNewFriend(event.newFriend)
                }
                // Runs even when the adapter is null or the fragment is detached.
                fragment.mViewBinding.refreshLayout.finishLoadMore()
                // old_count is read after the update, so it is the adapter size after refresh or
                // add.
                AppLog.logEvent("chat_conversation_manager", "message_tab_refresh", hashMapOf(
                    "valid" to (fragment.isAdded && fragment.msgAdapter != null).toString(),
                    "is_delete" to event.isDelete.toString(),
                    "event_count" to list.size.toString(),
                    "old_count" to (fragment.msgAdapter?.getDatas()?.size ?: 0).toString(),
                    "is_login" to AccountManager.isLoggedIn().toString()
                ))
            }
        }
    }
}
