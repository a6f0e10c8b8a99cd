/*
 * Logs a banner click, stores the hello-sent flag, posts a type 1320 chat item for the current
 * user, sends the hello text as the room entry, and after a delay posts a chat line from owner to
 * the current user.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.delay

/** 只有一次机会的hello 主播打招呼 */
class SayHelloAction(
    val fragment: VideoFragment,
    val owner: User
) : () -> Unit {
    override fun invoke() {

        val logMap = fragment.viewModel.roomLogBaseExtra().apply {
            put("activity_name", "hello_webview")
            put("activity_sub_name", "hello_webview_hello")
        }
        AppLog.logUserAction("banner", "click", logMap)

        // The flag is written before the send and the delayed reply, so it stays set however they
        // turn out, and edit applies asynchronously by default.
        StoragePrefs.getUserLivePrefs().edit {
            putBoolean("user_live_hello_has_sent_v2", true)
        }

        // The chat item is posted locally at once, without waiting on sendRoomEntry.
        fragment.viewModel.chatMsgHelper
            .postNewMsg(
                LiveRoomChatData(type = 1320, user = AccountManager.currentUser))

        val message = fragment.getString(R.string.Say_Hello4)

        LiveRoomApi.sendRoomEntry(message, referMap = fragment.viewModel.referMap)

        // launchWhenCreated suspends the block while the lifecycle is below CREATED and cancels it
        // on destroy, so the reply is dropped if the fragment goes away during the wait.
        fragment.
            lifecycleScope.launchWhenCreated {
                // delay takes milliseconds, so this waits five seconds.
                delay(5000)
                // This reply goes only through postNewMsg, not LiveRoomApi, and to_user_list is
                // null when there is no current user.
                fragment.viewModel.chatMsgHelper.postNewMsg(
                    LiveRoomChatData(
                    type = 1,
                    user = owner,
                    toUser = AccountManager.currentUser,
                    to_user_list = AccountManager.currentUser?.let { arrayListOf(it) },
                    text = fragment.getString(R.string.user_live_hello_has_sent_msg_type)
                )
                )
            }
    }
}
