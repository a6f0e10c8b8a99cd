package com.telmezo.android.renvolix.section.ktv.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailButtonUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailPanelUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailSongUiState
import com.telmezo.android.renvolix.section.ktv.user.UserRoomDetailButtonAdapter.ButtonItem
import com.telmezo.android.renvolix.utils.collectFlowInScope
import com.telmezo.android.renvolix.utils.postMainLiveValue

import org.json.JSONObject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the user-detail panel state for a KTV room. Persistent UI state is exposed as StateFlow
 * and one-shot dialogs, toasts and navigation as SharedFlow.
 */
class KtvUserDetailViewModel(
    private val repository: LoungeRepository,
    roomRepository: LiveRoomRepository,
    avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    private var roomRepository = roomRepository
    /**
     * This must be set before it is first read; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomId: String
    @JvmField
    var isMatchGameStateMatching: Boolean = false
    @JvmField
    var matchGameStarting: Boolean = false
    private var refer: String? = null
    private var avatarRepository = avatarRepository

    private var roomUser: RoomUser? = null
    /**
     * The initializer reads the constructor parameter, not the field, so the song flow is fixed at
     * construction. Collection runs in viewModelScope and stops when the ViewModel is cleared;
     * each song is posted to the LiveData on the main thread.
     */
    val ownerCurrentSongLiveData = MutableLiveData<Song?>().also {
        collectFlowInScope(roomRepository.currentSongFlow(), viewModelScope, { song ->
            it.postMainLiveValue(song)
        })
    }
    private var extra: HashMap<String, String> = HashMap()



    /**
     * State flows keep only their latest value and hand it to each new collector. This one starts
     * as an empty list, and the nullable ones below start as null until a state is built.
     */
    private val _buttonList = MutableStateFlow<List<ButtonItem>>(emptyList())
    val buttonList = _buttonList.asStateFlow()

    private val _panelUiState = MutableStateFlow<UserRoomDetailPanelUiState?>(null)
    val panelUiState: StateFlow<UserRoomDetailPanelUiState?> = _panelUiState.asStateFlow()

    private val _userCardBgState = MutableStateFlow<UserRoomDetailCardBgUiState?>(null)
    val userCardBgState: StateFlow<UserRoomDetailCardBgUiState?> = _userCardBgState.asStateFlow()

    private val _centerButton = MutableStateFlow<UserRoomDetailButtonUiState?>(null)
    val centerButton: StateFlow<UserRoomDetailButtonUiState?> = _centerButton.asStateFlow()

    private val _centerSongInfo = MutableStateFlow<UserRoomDetailSongUiState?>(null)
    val centerSongInfo: StateFlow<UserRoomDetailSongUiState?> = _centerSongInfo.asStateFlow()

    private val _panelLoadingView = MutableStateFlow(1)
    val panelLoadingView: StateFlow<Int> = _panelLoadingView.asStateFlow()


    private val _avatarUiState = MutableStateFlow<UserRoomDetailAvatarUiState?>(null)
    val avatarUiState: StateFlow<UserRoomDetailAvatarUiState?> = _avatarUiState.asStateFlow()

    /**
     * These event flows have no replay and no buffer. An emit suspends until every current
     * collector takes it, and an event emitted while nothing collects is lost rather than
     * delivered later.
     */
    private val _managerDialog = MutableSharedFlow<Int>()
    private val managerDialog = _managerDialog.asSharedFlow()

    private val _gotoLogin = MutableSharedFlow<Boolean>()
    private val gotoLogin = _gotoLogin.asSharedFlow()

    private val _feedbackDialog = MutableSharedFlow<Pair<String, String?>>()
    private val feedbackDialog = _feedbackDialog.asSharedFlow()

    private val _liveRoomBlackDialog = MutableSharedFlow<Pair<User, Boolean>>()
    private val liveRoomBlackDialog = _liveRoomBlackDialog.asSharedFlow()

    private val _kickOffDialog = MutableSharedFlow<String>()
    private val kickOffDialog: SharedFlow<String> = _kickOffDialog.asSharedFlow()

    private val _avatarInfoDialog = MutableSharedFlow<ImageInfo>()
    private val avatarInfoDialog: SharedFlow<ImageInfo> = _avatarInfoDialog.asSharedFlow()

    private val _toast = MutableSharedFlow<Pair<String, Int>>()
    private val toast = _toast.asSharedFlow()

    private val _serverErrMsg = MutableSharedFlow<Throwable>()
    private val serverErrMsg = _serverErrMsg.asSharedFlow()

    private val _giftPanel = MutableSharedFlow<Triple<User, Int, Int>>()
    private val giftPanel = _giftPanel.asSharedFlow()

    private val _unfollowDialog = MutableSharedFlow<User>()
    private val unfollowDialog = _unfollowDialog.asSharedFlow()

    private val _followedDialog = MutableSharedFlow<String>()
    private val followedDialog = _followedDialog.asSharedFlow()

    private val _dismissPanel = MutableSharedFlow<String>()
    private val dismissPanel = _dismissPanel.asSharedFlow()

    private val _removeMCDialog = MutableSharedFlow<Boolean>()
    private val removeMCDialog = _removeMCDialog.asSharedFlow()

    private val _inviteMCDialog = MutableSharedFlow<Boolean>()
    private val inviteMCDialog = _inviteMCDialog.asSharedFlow()

    private val _tipStringResDialog = MutableSharedFlow<Pair<Int, Int>>()
    private val tipStringResDialog = _tipStringResDialog.asSharedFlow()

    private val _micMuteDialog = MutableSharedFlow<Boolean>()
    private val micMuteDialog = _micMuteDialog.asSharedFlow()

    private val _inviteChatMicOffDialog = MutableSharedFlow<Boolean>()
    private val inviteChatMicOffDialog = _inviteChatMicOffDialog.asSharedFlow()

    /**
     * 歌曲预约时，点击取消预约病害是用户点击的
     */
    private val _cancelSongReserveBySelfOnNormalDialog = MutableSharedFlow<Boolean>()
    private val cancelSongReserveBySelfOnNormalDialog = _cancelSongReserveBySelfOnNormalDialog.asSharedFlow()

    /**
     * 等待选歌阶段，预约歌曲时被取消预约
     */
    private val _cancelSongReserveBySelfOnWaitingDialog = MutableSharedFlow<Boolean>()
    private val cancelSongReserveBySelfOnWaitingDialog = _cancelSongReserveBySelfOnWaitingDialog.asSharedFlow()

    /**
     *  正在唱歌阶段，去点歌时取消预约
     */
    private val _cancelSongReserveBySelfOnSingingNoRoomSongDialog =
        MutableSharedFlow<Boolean>()
    private val cancelSongReserveBySelfOnSingingNoRoomSongDialog =
        _cancelSongReserveBySelfOnSingingNoRoomSongDialog.asSharedFlow()

    /**
     *  正在唱歌阶段，结束唱歌
     */
    private val _endSingBySelfOnSingingDialog =
        MutableSharedFlow<Boolean>()
    private val endSingBySelfOnSingingDialog =
        _endSingBySelfOnSingingDialog.asSharedFlow()

    private val _resumeMicroBySelfOnSingingDialog =
        MutableSharedFlow<Boolean>()
    private val resumeMicroBySelfOnSingingDialog =
        _resumeMicroBySelfOnSingingDialog.asSharedFlow()

    /**
     * onRequest is not a suspend function, so each kick-off message is emitted from its own
     * coroutine as the raw JSON text.
     */
    private val kickOffListener = object : RequestListener {
        override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
            launchInCoroutine {
                _kickOffDialog.emit(msg.toString())
            }
        }
    }

    private var followEnable = true

    /**
     * This is true unless chatMicStatus is exactly 0. A null roomUser or a null status also counts
     * as on.
     */
    private fun checkCurrentUserChatMicOn(): Boolean =
        roomUser?.chatMicStatus?.let { chatMicStatus -> chatMicStatus == 0 } != true


    /**
     * Admin only when levelDetail.role is 2. A missing roomUser or levelDetail gives false, never
     * null.
     */
    private fun checkCurrentUserIsAdmin(): Boolean =
        roomUser?.let { user ->
            user.levelDetail?.let { levelDetail ->
            levelDetail.role == 2
            }
        } == true

    /**
     * Both roomUser and its user must be present before the uid is compared with the logged-in
     * account.
     */
    private fun checkCurrentUserIsLoginUser(): Boolean =
        roomUser != null && roomUser?.user != null
                && roomUser?.user?.uid == AccountManager.currentUser?.uid

    /**
     * user detail 里的 user 等同于 ownerId
     */
    private fun checkCurrentUserIsOwner(): Boolean =
        roomUser != null && roomUser?.user != null
                && (roomUser?.user?.uid == roomRepository.ownerUid())

    /**
     * The presenter uid must be non-null. Otherwise a missing presenter and a room user with no
     * user would match as null == null.
     */
    private fun checkCurrentUserIsPresenter(): Boolean =
        presenter.let { presenter ->
            presenter?.uid != null
                    && presenter?.uid == roomUser?.user?.uid
        }


    /**
     * Muted only when chatMicStatus is exactly 1. A null roomUser or a null status is never muted,
     * so this is not the inverse of checkCurrentUserChatMicOn.
     */
    private fun checkCurrentUserMicIsMute(): Boolean =
        roomUser != null
                && (roomUser?.chatMicStatus?.let { chatMicStatus -> chatMicStatus == 1 } == true)
}
