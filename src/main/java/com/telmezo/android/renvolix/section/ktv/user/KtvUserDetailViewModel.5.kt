/*
 * Drives the user detail panel in a KTV room. Each action in the panel targets roomUser, which
 * only this class sets, and does nothing when that user or its uid is null. Mic and mute actions
 * send websocket requests through LiveRoomRepository with a RequestListener. Following goes
 * through the HTTP API. Results reach the UI as emissions on shared flows such as _toast,
 * _dismissPanel and _gotoLogin, each emitted inside launchInCoroutine.
 */
package com.telmezo.android.renvolix.section.ktv.user

import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.EmptyState
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    var avatarRepository: AvatarRepository2

    var extra: HashMap<String, String>

    private var roomRepository: LiveRoomRepository
    val buttonList: StateFlow<List<UserRoomDetailButtonAdapter.ButtonItem>>
    val centerButton: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailButtonUiState>
    val centerSongInfo: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailSongUiState>
    val avatarUiState: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState>

    internal val _gotoLogin = MutableSharedFlow<Boolean>()
    val gotoLogin: SharedFlow<Boolean>
    val feedbackDialog: SharedFlow<Pair<String, String>>
    val liveRoomBlackDialog: SharedFlow<Pair<User, Boolean>>
    val kickOffDialog: SharedFlow<String>
    val avatarInfoDialog: SharedFlow<ImageInfo>
    /**
     * The first value is a raw message and the second is a string resource id; each emission in
     * this class sets one of them and leaves the other null.
     */
    internal val _toast: MutableSharedFlow<Pair<String?, Int?>>
    val giftPanel: SharedFlow<Triple<User, Int, Int>>
    val followedDialog: SharedFlow<String>
    internal val _dismissPanel: MutableSharedFlow<String>
    val dismissPanel: SharedFlow<String>
    val inviteMCDialog: SharedFlow<Boolean>
    val inviteChatMicOffDialog: SharedFlow<Boolean>
    val cancelSongReserveBySelfOnNormalDialog: SharedFlow<Boolean>
    val cancelSongReserveBySelfOnWaitingDialog: SharedFlow<Boolean>
    val cancelSongReserveBySelfOnSingingNoRoomSongDialog: SharedFlow<Boolean>
    val endSingBySelfOnSingingDialog: SharedFlow<Boolean>
    val kickOffListener: RequestListener

    /**
     * Cleared before a follow request and restored on both success and failure, so only one follow
     * request is in flight at a time.
     */
    private var followEnable = true

    /**
     * Every action method starts with a safe-call chain on this value, so while it is null those
     * methods do nothing.
     */
    var roomUser: RoomUser? = null
        private set

    fun chatMicroMuteOn() {
        roomUser?.user?.uid?.let { uid ->
            forceChatMuteOn(uid, object : RequestListener {
                // The toast and the panel dismissal wait for the server's reply here, unlike
                // chatMicroOff, which emits them as soon as the request is sent.
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    launchInCoroutine {
                        _toast.emit(Pair(null, R.string.ktv_toast_forced_open_chat))
                        _dismissPanel.emit("chat_micro_on")
                    }
                }
            })
        }
    }

    fun chatMicroOff() {
        roomUser?.user?.uid?.let { uid ->
            forceChatMicOff(uid, object : RequestListener {
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    // Uses the target's entry in the chat mic list; a missing list or entry gives
                    // an onTime of 0 and so a duration of 0. For example, an onTime of 1000 with a
                    // current time of 61000 logs 60000 ms.
                    val onTime = getChatMicList()?.find { it?.user?.uid == uid }?.onTime ?: 0L
                    val consumeTime = if (onTime > 0) System.currentTimeMillis() - onTime else 0L
                    // ktv_chat_num is the list size minus one, floored at zero. A list of 3 logs
                    // 2, and an empty or null list logs 0.
                    AppLog.logEvent(
                        "ktv_room",
                        "ktv_chat_end_deleted",
                        hashMapOf(
                            "lid" to (roomLevel?.lid?.toString() ?: ""),
                            "room_id" to roomId,
                            "owner_id" to ownerUid,
                            "t_uid" to (roomUser?.user?.uid ?: ""),
                            "ktv_chat_num" to (getChatMicList()?.size?.let { if (it > 0) it - 1 else 0 } ?: 0).toString(),
                            "ktv_chat_duration" to consumeTime.toString()
                        )
                    )
                }
            })

            // These run right after the request is sent and do not depend on the response.
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_toast_forced_close_micro))
                _dismissPanel.emit("chat_micro_off")
            }
        }

    }

    /**
     * A false toEnd only logs the cancel click. A true toEnd logs the finish click even with no
     * roomUser. When a target uid exists, an owner or presenter posts EmptyState and stops the
     * background music; anyone else takes the mic off through wsMicOff.
     */
    fun endSingBySelfOnSinging(toEnd: Boolean) {
        if (toEnd) {
            roomUser?.user?.uid?.let {
                if (mineIsOwner() || checkLoginUserIsPresenter()) {
                    EventBusHelper.post(EmptyState())
                    bgmStop()
                } else{
                    wsMicOff()
                }
            }
            AppLog.logLabelEvent("room_sing_finish", "click_finish")
        } else {
            AppLog.logLabelEvent("room_sing_finish", "click_cancel")
        }
    }

    fun followUser() {
        roomUser?.userId?.let { targetUid ->
            if (!followEnable) {
                return
            }

            // Analytics are recorded before the login check, so a click that ends in the login
            // screen is still counted.
            val eventLog = HashMap<String, String>().apply {
                put("room_id", roomId)
                put("position", LiveRoomRepository.RoomPosition.value())
                put("room_type", if (isFamilyRoom()) "family" else "self")
            }
            UmengLogger.logUmengExtra("ktv_room", "click_user_follow", eventLog)

            AppLog.logEvent(
                "user", "follow", hashMapOf(
                    "room_id" to roomId,
                    "uid" to roomUser?.uid.toString()
                ).apply { this.putAll(extra) }
            )
            // A logged-out user can follow only when the client config allows anonymous follows;
            // otherwise the UI is sent to login and no request is made.
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {   // 未登录
                launchInCoroutine { _gotoLogin.emit(true) }
                return
            }
            modifyFollowEnable(false)
            AnalyticsTracker.trackFollowed()
            // On success, the returned relation goes to updateFollow. On failure, the throwable's
            // message is shown as a toast. Both paths re-enable following.
            unwrapOnMainThread(
                HttpManager.api().followUsers(
                    targetUid,
                    "lounge",
                    null,
                    roomId
                )
            )
                .subscribe(
                    { result ->
                        updateFollow(result.relation)
                        modifyFollowEnable(true)
                    },
                    { t ->
                        modifyFollowEnable(true)
                        launchInCoroutine { _toast.emit(Pair(t.message, null)) }
                    })
        }
    }

    /**
     * Thin delegations to roomRepository; the caller's listener receives the websocket response.
     */
    fun forceChatMicOff(uid: String, listener: RequestListener) =
            roomRepository.forceChatMicOff(uid, listener)

    fun forceChatMuteOff(uid: String, listener: RequestListener) =
            roomRepository.forceChatMuteOff(uid, listener)

    fun forceChatMuteOn(uid: String, listener: RequestListener) =
            roomRepository.forceChatMuteOn(uid, listener)

    fun forceMicOff(uid: String) = roomRepository.forceMicOff(uid)
    /**
     * These read repository state at the moment of the call, so chatMicroOff sees the chat mic
     * list as it stands when the response arrives.
     */
    fun getChatMicList(): List<RoomChatMic?>? = roomRepository.chatMicList
    fun getChatMicRemainCount(): Int = roomRepository.chatMicRemainCount
    fun getCurrentMicUser(): Current? = roomRepository.currentMicUser

}
