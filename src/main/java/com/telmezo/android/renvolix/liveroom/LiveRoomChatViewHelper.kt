package com.telmezo.android.renvolix.liveroom

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.toastErrorDefault
import app.event.FollowChangedEvent
import app.event.FollowChangedEvent2
import app.event.ProfileUpdateEvent
import event.RoomRefreshEvent
import app.eventbus.EventBusHelper
import java.util.TimerTask

class LiveRoomChatViewHelper(val delegate: LiveRoomDelegate) {
    val chatAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * The buffer is fetched through ChatMessageBuffer.get() on first use, not when the helper is
     * built.
     */
    private val chatMessageBuffer by lazy(ChatHelperProvider)

    /**
     * Suspends until the fragment is destroyed. Collection starts each time the lifecycle reaches
     * CREATED and is cancelled when it drops below, and every sent-message event goes to the
     * shared buffer.
     */
    suspend fun observeChatMessages(fragment: LiveRoomFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            delegate.gViewModel().chatMsgHelper.msgSendEv().collect {
                chatMessageBuffer.addEvent(it)
            }
        }
    }

    object ErrorToastHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            App.getInstance().toastErrorDefault(e)
        }
    }

    object ChatHelperProvider : () -> ChatMessageBuffer {
        override fun invoke(): ChatMessageBuffer {
            return ChatMessageBuffer.get()
        }

    }

    /**
     * for comment
     */
    inner class CommentExposureLogger : (List<Int>) -> Unit {
        override fun invoke(list: List<Int>) {
            for (i in list) {
                // Positions can be stale once the adapter data has changed, so out-of-range ones
                // are skipped instead of throwing.
                if (i < 0 || i >= chatAdapter.data.size) {
                    continue
                }
                // Every adapter item is assumed to be LiveRoomChatData, and any other item type
                // throws here.
                val it = chatAdapter.data[i] as LiveRoomChatData
                if (it.type == 29) {
                    val args = HashMap<String, String?>()
                    args["room_id"] = delegate.gViewModel().roomId
                    args["owner_id"] = delegate.gViewModel().ownerUid
                    AppLog.logEvent("activity", "burger:notice_show", args)
                    continue
                }
                if (it.type == 32 || it.type == 1315) {
                    // A message with no string "msg_type" in its extra is not logged.
                    val msgType = it.extra?.asJsonObject?.get("msg_type")?.asString ?: continue
                    val args = HashMap<String, String?>()
                    args["room_id"] = delegate.gViewModel().roomId
                    args["owner_id"] = delegate.gViewModel().ownerUid
                    // A null room level or lid is logged as the text "null", not left out.
                    args["lid"] = delegate.gViewModel().roomLevel?.lid.toString()
                    args["msg_type"] = msgType
                    args["who_send"] = "system"
                    AppLog.logEvent("ktv_room", "comment_area_msg_show", args)
                    continue
                }
                if (it.type == 43) {
                    val eventName = it.eventName ?: ""
                    val labelName = it.labelName ?: ""
                    val args = HashMap<String, String>()
                    args["event"] = "notice_show"
                    // Entries from extraLog go in after "event", so an "event" key there replaces
                    // "notice_show".
                    it.extraLog?.let { extraLog -> args.putAll(extraLog) }
                    AppLog.logEvent(eventName, labelName, args)
                }
            }
        }
    }

    class RefreshTimerTask: TimerTask() {
        override fun run() {
            EventBusHelper.post(RoomRefreshEvent())
        }
    }

    inner class FollowResultHandler(private val user: User, private val uid: String) : (FollowResult) -> Unit {
        override fun invoke(r: FollowResult) {
            // The relation is written to the shared user before the events are posted, so
            // listeners see the new value. FollowChangedEvent2 falls back to 0 when no relation is
            // returned.
            user.relation = r.relation
            EventBusHelper.post(FollowChangedEvent(user, true))
            EventBusHelper.post(FollowChangedEvent2(uid, r.relation ?: 0))
            EventBusHelper.post(ProfileUpdateEvent(uid))
            delegate.gViewModel().sendFollowEvent(uid)
        }
    }

    class LoginRedirectFunction(val viewModel: LiveRoomViewModel): (Context) -> Unit {
        override fun invoke(c: Context) {
            viewModel.toLoginActivity(c)
        }
    }
}
