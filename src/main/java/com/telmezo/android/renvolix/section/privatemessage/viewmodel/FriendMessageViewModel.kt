/*
 * Backs the conversation list with cursor-paged loading, pinning and confirmed deletion.
 * loadListData sends the cursor in nextPageStr, stores the next cursor from the response, and
 * posts that page's conversations (or an empty list) to dataListLiveData. On failure it shows a
 * toast and posts the message to netWorkErrorLiveData. handleTop flips a conversation's pinned
 * state on the server and updates the item and adapter only after success. deleteItem asks for
 * confirmation before passing the deletion to ConversationManager.
 */
package com.telmezo.android.renvolix.section.privatemessage.viewmodel

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ChatTopRequest
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.section.privatemessage.adapter.FriendMessageAdapter
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.wrap
import com.telmezo.android.renvolix.utils.wrapData
import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger2

class FriendMessageViewModel : BaseViewModel() {

    /**
     * Null requests the first page; after each successful load it holds the response's next
     * cursor, which may itself be null.
     */
    var nextPageStr: String? = null
    val dataListLiveData = MutableLiveData<List<ConversationItem>>()
    val netWorkErrorLiveData = MutableLiveData<String>()
	/**
	 * Stays -1 until a deletion is confirmed, then holds that row's position.
	 */
	var deleteIndex = -1

    fun deleteItem(context: Context?,adapter: FriendMessageAdapter, position: Int) {
        // The item is read before the dialog opens, so position must index adapter.datas and that
        // entry must be a ConversationItem.
        val message = adapter.datas[position] as ConversationItem

        // With a null context no dialog appears and nothing is deleted.
        context?.let {

            AlertDialog
                .Builder(context)
                .setMessage(R.string.sure_delete)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    deleteIndex = position
		            ConversationManager.deleteConversation2(message.uids ,message.cid)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()

        }
    }

    fun handleTop(message: ConversationItem, position: Int, adapter: FriendMessageAdapter) {
        // The target state is the opposite of the current one: placeTop false gives willTop true
        // and topInt 1.
        val willTop = !message.placeTop
        // 1 pins the conversation, 0 unpins it
        val topInt = if (willTop) 1 else 0
        addDisposable(
            HttpManager.api.chatRewardChatSetTop(ChatTopRequest(message.cid, topInt))
                .wrapData()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    // The local item changes only after the server accepts the change; on error it
                    // is left as it was, and the error is only logged.
                    if (topInt == 0) {
                        message.cancelTop()
                    } else
                        message.setTop()
                    adapter.notifyItemChanged(position)
                    adapter.setMessagePlaceTop()
                }, {
                    Logger2.d(it)
                })
        )
    }

    fun loadListData(isRefresh: Boolean = true) {
        if (isRefresh) {
            // A refresh drops the cursor so the first page is fetched again.
            nextPageStr = null
        }

        addDisposable(HttpManager.api.getChatRewardConversationList(nextPageStr)
            .wrap()
            .subscribe({ resp ->
                nextPageStr = resp.pagination?.nextCursorStr
                // Each load posts only that page's items and nothing here merges pages; a null
                // list becomes empty so observers always receive a list.
                val items = resp.conversations
                if (items != null) {
                    dataListLiveData.value = items
                } else {
                    dataListLiveData.value = ArrayList()
                }
            }, {
                it.toastErrorApp()
                netWorkErrorLiveData.value = it.message

            })
        )
    }
}
