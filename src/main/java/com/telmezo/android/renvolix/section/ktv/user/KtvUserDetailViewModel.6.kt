/*
 * Backs a user detail card in a KTV room. init stores the selected RoomUser, room id, refer and
 * analytics extras, and most other reads go to roomRepository. Actions such as giving the mic,
 * kicking, managing, reporting and blocking either call the repository or launch helper objects in
 * coroutines. The UI learns of these through StateFlow and SharedFlow properties. Both
 * repositories are lateinit, so they must be assigned before any getter or action runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.HashMap

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    /**
     * Kept apart from extra so getRefer returns it unchanged, even though init also copies it into
     * extra.
     */
    private var refer: String? = null

    @JvmField
    var roomId: String? = null

    var roomUser: RoomUser? = null
        private set

    lateinit var repository: LoungeRepository
        private set

    lateinit var roomRepository: LiveRoomRepository
        private set

    val ownerCurrentSongLiveData = MutableLiveData<Song>()

    /**
     * Rebuilt by every init call, so extras from an earlier user never carry over.
     */
    private var extra: HashMap<String, String> = hashMapOf()

    lateinit var panelUiState: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState>
        private set

    lateinit var userCardBgState: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState>
        private set

    /**
     * Starts at 0, and getLoungeUserStatus sets it to 1 when a status request begins.
     */
    private val _panelLoadingView = MutableStateFlow(0)

    val panelLoadingView: StateFlow<Int> = _panelLoadingView

    /**
     * These flows are built with no replay and no buffer, so an event emitted while nothing
     * collects is dropped, not queued for a later collector.
     */
    val managerDialog: SharedFlow<Int> = MutableSharedFlow()

    val toast: SharedFlow<Pair<String, Int>> = MutableSharedFlow()

    val serverErrMsg: SharedFlow<Throwable> = MutableSharedFlow()

    val unfollowDialog: SharedFlow<User> = MutableSharedFlow()

    /**
     * Private, and the only emission shown is the "give_mic_to_user" reason from giveMicToUser.
     */
    private val _dismissPanel = MutableSharedFlow<String>()

    val removeMCDialog: SharedFlow<Boolean> = MutableSharedFlow()

    val tipStringResDialog: SharedFlow<Pair<Int, Int>> = MutableSharedFlow()

    val micMuteDialog: SharedFlow<Boolean> = MutableSharedFlow()

    val resumeMicroBySelfOnSingingDialog: SharedFlow<Boolean> = MutableSharedFlow()

    fun getLoungeUserStatus() {
        // This emission is launched before the uid check below, so it runs even when the method
        // returns early.
        launchInCoroutine {
            _panelLoadingView.emit(1)
        }
        // The local roomId hides the field, and a null field falls back to the repository's room
        // id.
        val roomId = roomId ?: getRoomId()
        // the room user's own uid first, else the uid of its nested user
        val uid = roomUser?.uid ?: (roomUser?.user ?: return).uid
        // A missing room level sends lid 0.
        val lid = roomLevel?.lid ?: 0L
        launchInCoroutine {
            val resultFlow = roomRepository.requestLoungeUserStatus(
                roomId,
                uid,
                lid,
                roomRepository.getLoungeIdForStatus()
            )
            // The success and failure handlers each receive this view model, so they can update
            // its state.
            resultFlow.unwrapWithCallbacks(
                onSuccess = RoomUserLoadedHandler(this@KtvUserDetailViewModel),
                onFailure = LoungeUserStatusErrorHandler(this@KtvUserDetailViewModel)
            )
        }
    }

    /**
     * These getters ask the repository on every read and cache nothing, so values follow later
     * repository changes.
     */
    val ownerUid: String
        get() = roomRepository.getOwnerUid()

    val playWayType: Int
        get() = roomRepository.getPlayWayType()

    val presenter: User?
        get() = roomRepository.getPresenter()

    fun getRefer(): String? {
        return refer
    }

    val roomLevel: RoomLevel?
        get() = roomRepository.getRoomLevel()

    val roomNid: Long
        get() = roomRepository.getRoomNid()

    val roomType: Int
        get() = roomRepository.getRoomType()

    fun getRoomId(): String {
        return roomRepository.getRoomId()
    }

    fun giveMicToUser() {
        // With no uid, neither the order log nor the invite happens, but the Umeng events and the
        // panel dismissal below still run. A null song id is logged as the text "null".
        roomUser?.user?.uid?.let {
            LiveRoomLog.logOrderItemMicSubmit("user_card", it, roomUser?.song?.songId.toString())
            micInvite(it)
        }
        UmengLogger.logEvent("ktv_room", "click_agree")
        UmengLogger.logEventWithParams("ktv_room", "ktv_click_givemic", mapOf("extra" to "usercard"))
        launchInCoroutine {
            _dismissPanel.emit("give_mic_to_user")
        }
    }

    /**
     * For example, ex = {"a":"1","refer":"x"} with refer "card" leaves extra =
     * {"a":"1","refer":"card"}, because refer is written last and overrides any key from ex.
     */
    fun init(ru: RoomUser?, id: String?, refer: String?, ex: HashMap<String, String>?) {
        roomUser = ru
        roomId = id
        this.refer = refer
        extra.clear()
        if (ex != null) {
            extra.putAll(ex)
        }
        if (refer != null) {
            extra.put("refer", refer)
        }
    }

    fun inviteChatMic(uid: String, listener: RequestListener?) {
        roomRepository.inviteChatMic(uid, listener)
    }

    fun getPopupMoreKickoffButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        // && binds tighter than ||. The target must be in the room, and then the viewer is the
        // owner, a presenter acting on a non-owner, or an admin acting on someone who is not the
        // owner, presenter or admin.
        val visible = checkUserInRoom()
                && (mineIsOwner()
                || checkLoginUserIsPresenter() && !checkCurrentUserIsOwner() ||
                checkLoginUserIsAdmin() && !checkCurrentUserIsOwner() && !checkCurrentUserIsPresenter()
                && !checkCurrentUserIsAdmin())
        val click = {
            if (checkMatchGameStateMatching()) {
                toastAppResourceDefault(R.string.ktv_kick_toast)
                false
            } else {
                launchInCoroutine {
                    KickOffDialogEmitter(this@KtvUserDetailViewModel)
                }
                true
            }
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(visible, null, click)
    }

    fun getPopupMoreManagerButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        var visible = false
        // Only the owner sees this button, and only for a target whose role is 1 or 2.
        if (mineIsOwner()) visible = when {
            roomUser?.levelDetail?.role == 1 -> true
            roomUser?.levelDetail?.role == 2 -> true
            else -> false
        }
        // The title depends only on the role: 1 gives the invite-collaborator text, 2 the remove
        // text, and any other role a null title.
        val title = when (roomUser?.levelDetail?.role) {
            1 -> getAppString(R.string.ktv_user_manger_invite_collaborator)
            2 -> getAppString(R.string.ktv_user_manage_revmoe_collaborator)
            else -> null
        }
        val clickFun = {
            if (roomLevel != null) {
                val map = hashMapOf<String, String>()
                map["owner_id"] = ownerUid
                map["room_id"] = getRoomId()
                // roomLevel is read from the repository again here, not taken from the null check
                // above.
                map["lid"] = roomLevel?.lid.toString()
                map["to_uid"] = roomUser?.user?.uid ?: ""
                // Any role other than 1, including null, is logged as "cancel".
                if (roomUser?.levelDetail?.role == 1) {
                    map["btn_name"] = "setting"
                } else {
                    map["btn_name"] = "cancel"
                }
                AnalyticsTracker.logEvent(
                    "ktv_room",
                    "administrator_invite_card_click",
                    map
                )
            }
            launchInCoroutine {
                // The manager dialog action is launched even when roomLevel is null and nothing
                // was logged.
                ManagerDialogAction(this@KtvUserDetailViewModel)
            }
            true
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(visible, title, clickFun)
    }

    fun getPopupMoreReportButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        val click = {
            if (!AccountManager.instance.isLoggedIn) {
                launchInCoroutine {
                    GotoLoginAction(this@KtvUserDetailViewModel)
                }
                false
            } else {
                // The report is launched through launchCoroutineByIO, not launchInCoroutine. A
                // missing uid makes the click return false.
                roomUser?.user?.uid?.let { uid ->
                    launchCoroutineByIO {
                        ReportAction(this@KtvUserDetailViewModel, uid = uid)
                    }
                    true
                } ?: false
            }
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(true, null, click)
    }

    fun getPopupMoreShieldingButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        // A null blackByMe counts as not blocked, so the label offers blocking.
        val showText = if (roomUser?.blackByMe == true) {
            getAppString(R.string.ktv_un_black)
        } else {
            getAppString(R.string.ktv_black)
        }
        val click = {
            if (!AccountManager.instance.isLoggedIn) {
                launchInCoroutine {
                    ShieldingGotoLoginAction(this@KtvUserDetailViewModel)
                }
                false
            } else {
                roomUser?.user?.let { user ->
                    if (roomUser?.blackByMe == true) {
                        // Unblocking calls removeBlackSomeone directly with a handler object.
                        // Blocking is launched in a coroutine instead.
                        removeBlackSomeone(user, UnblockUserAction(this@KtvUserDetailViewModel))
                    } else {
                        launchInCoroutine {
                            BlockUserAction(this@KtvUserDetailViewModel, user)
                        }
                    }
                    true
                } ?: false
            }
        }
        // The button is always visible. Only its label and click result change.
        return BaseUserRoomDetailFragment.PopupButtonUiState(true, showText, click)
    }
}
