/*
 * Drives the detail card for one KTV room member. It holds that member as a RoomUser and combines
 * it with room state read from LiveRoomRepository. From these it builds the panel, card
 * background, avatar, centre song line, centre button and action-button states, and it turns taps
 * into room socket requests, HTTP calls, analytics events and one-off UI events. init must run
 * first, because it sets roomUser and the lateinit roomId that later methods read. Lasting UI
 * state goes through StateFlows. Dialogs, toasts and panel dismissal go through SharedFlows with
 * no replay. Most checks compare the logged-in account, the room owner and the presenter against
 * roomUser, so owners, presenters, admins and listeners see different buttons.
 */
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
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.postMainLiveValue

import org.json.JSONObject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.utils.launchCoroutineSafe
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import kotlin.math.sqrt
import android.text.TextUtils
import com.telmezo.android.renvolix.utils.getAppString
import songs.SongNoneFactory
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.EmptyState
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import java.util.HashMap
import com.telmezo.android.renvolix.liveroom.match.MatchState
import android.annotation.SuppressLint
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.utils.ResponseUnwrapper

/**
 * Ktv用户资料页ViewModel.
 */
// View model behind the KTV user detail panel.
class KtvUserDetailViewModel(
    internal val repository: LoungeRepository,
    roomRepository: LiveRoomRepository,
    avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    /**
     * Mutable holder of the constructor's room repository. Every owner, presenter, mic, match and
     * room-id lookup in this class reads through it, so replacing it changes the room that all
     * checks and requests refer to.
     */
    internal var roomRepository = roomRepository
    /**
     * Set only by init, which stores an empty string when given null. Reading it before init
     * throws UninitializedPropertyAccessException. updateFollow, followUser and several logging
     * maps read it directly.
     */
    lateinit var roomId: String
    /**
     * Written from outside the class. checkMatchGameStateMatching reads this flag to refuse a kick
     * while matching. The repository-based isMatchGameStateMatching() function further down is a
     * separate check.
     */
    @JvmField
    var isMatchGameStateMatching: Boolean = false
    /**
     * Also written from outside. checkMatchGameStart combines it with isMatch(), so owner and
     * presenter match buttons disappear once it is true in a match room.
     */
    @JvmField
    var matchGameStarting: Boolean = false
    /**
     * Source tag given to init. When it is non-null, follow and unfollow visits are reported with
     * it, and init copies it into extra under "refer".
     */
    private var refer: String? = null
    internal var avatarRepository = avatarRepository

    /**
     * The member whose card is shown. isSelf, the checkCurrentUser* helpers and the chatStatus
     * reads all use this field rather than a method argument. Any RoomUser passed to
     * generateButtonList should therefore be this same object.
     */
    internal var roomUser: RoomUser? = null
    /**
     * Mirrors the repository's owner-song flow, collected in viewModelScope and posted to the main
     * thread. Its value can still be null or behind the flow when updateCenterInfo reads it, and
     * then the owner-song cases are skipped.
     */
    val ownerCurrentSongLiveData = MutableLiveData<Song?>().also {
        collectFlow(roomRepository.ownerCurrentSongFlow(), viewModelScope, { song ->
            it.postMainLiveValue(song)
        })
    }
    /**
     * Extra analytics fields for the follow event. init clears and refills it on every call, and
     * followUser merges all of it into the logged map.
     */
    private var extra: HashMap<String, String> = HashMap()



    /**
     * Action-button row for the card. As a StateFlow it skips an emission equal to the current
     * list, so rebuilding identical buttons does not notify collectors again.
     */
    private val _buttonList = MutableStateFlow<List<ButtonItem>>(emptyList())
    val buttonList: StateFlow<List<UserRoomDetailButtonAdapter.ButtonItem>> = _buttonList.asStateFlow()

    /**
     * Stays null until generateUiFromRoomUser publishes a state for a non-null user.
     */
    private val _panelUiState: MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?> =
        MutableStateFlow(null)
    val panelUiState: StateFlow<UserRoomDetailPanelUiState?> = _panelUiState.asStateFlow()

    /**
     * Begins at background type 0. generateUserCardBg later replaces it with type 0, 1 or 2.
     */
    private val _userCardBgState: MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState> =
        MutableStateFlow(UserRoomDetailCardBgUiState(0))
    val userCardBgState: StateFlow<UserRoomDetailCardBgUiState?> = _userCardBgState.asStateFlow()

    /**
     * Begins as a hidden button with empty text and zero resources. updateCenterInfo may later
     * emit null here when no button applies to the member.
     */
    private val _centerButton =
        MutableStateFlow<UserRoomDetailButtonUiState?>(UserRoomDetailButtonUiState(false, "", 0, 0, 0))
    val centerButton: StateFlow<UserRoomDetailButtonUiState?> = _centerButton.asStateFlow()

    /**
     * Empty song lines until updateCenterInfo emits. The Triple is top name, top state and top
     * colour; the Pair is bottom state and bottom colour.
     */
    private val _centerSongInfo = MutableStateFlow(
        UserRoomDetailSongUiState(
            Triple("", "", 0),
            Pair("", 0)
        )
    )
    val centerSongInfo: StateFlow<UserRoomDetailSongUiState?> = _centerSongInfo.asStateFlow()

    /**
     * Begins at 1, and getLoungeUserStatus sets it back to 1 before each fetch. The flow is
     * internal, so the result handlers built with this view model can change it.
     */
    internal val _panelLoadingView = MutableStateFlow(1)
    val panelLoadingView: StateFlow<Int> = _panelLoadingView.asStateFlow()


    /**
     * Null until an avatar state arrives. Like the other internal mutable flows, it is reachable
     * by the helper objects that generateAvatarUiState constructs with this view model.
     */
    internal val _avatarUiState = MutableStateFlow<UserRoomDetailAvatarUiState?>(null)
    val avatarUiState: StateFlow<UserRoomDetailAvatarUiState?> = _avatarUiState.asStateFlow()

    /**
     * The SharedFlows from here down carry one-off events. They have no replay and no buffer, so
     * an emit made while nothing collects is dropped. An emit made while collectors exist suspends
     * until each one has received the value. The view must therefore already be collecting before
     * these events fire.
     */
    internal val _managerDialog = MutableSharedFlow<Int?>()
    internal val managerDialog = _managerDialog.asSharedFlow()

    internal val _gotoLogin = MutableSharedFlow<Boolean>()
    internal val gotoLogin = _gotoLogin.asSharedFlow()

    internal val _feedbackDialog = MutableSharedFlow<Pair<String, String?>>()
    internal val feedbackDialog = _feedbackDialog.asSharedFlow()

    internal val _liveRoomBlackDialog = MutableSharedFlow<Pair<User, Boolean>>()
    internal val liveRoomBlackDialog = _liveRoomBlackDialog.asSharedFlow()

    /**
     * Carries the raw JSON text of a kick-off socket request, forwarded by kickOffListener.
     */
    internal val _kickOffDialog = MutableSharedFlow<String>()
    internal val kickOffDialog: SharedFlow<String> = _kickOffDialog.asSharedFlow()

    private val _avatarInfoDialog = MutableSharedFlow<ImageInfo>()
    internal val avatarInfoDialog: SharedFlow<ImageInfo> = _avatarInfoDialog.asSharedFlow()

    /**
     * A toast carries either message text in the first slot or a string resource id in the second.
     * Each caller in this class fills one slot and leaves the other null.
     */
    internal val _toast = MutableSharedFlow<Pair<String?, Int?>>()
    val toast: SharedFlow<Pair<String?, Int?>> = _toast.asSharedFlow()

    internal val _serverErrMsg = MutableSharedFlow<Throwable>()
    internal val serverErrMsg = _serverErrMsg.asSharedFlow()

    /**
     * Gift panel request built by sendGift: the member's user, the room type and the current live
     * status's authPolicy, each of which may be null.
     */
    private val _giftPanel = MutableSharedFlow<Triple<User?, Int?, Int?>>()
    internal val giftPanel = _giftPanel.asSharedFlow()

    private val _unfollowDialog = MutableSharedFlow<User?>()
    internal val unfollowDialog = _unfollowDialog.asSharedFlow()

    private val _followedDialog = MutableSharedFlow<String?>()
    internal val followedDialog = _followedDialog.asSharedFlow()

    internal val _dismissPanel = MutableSharedFlow<String>()
    internal val dismissPanel = _dismissPanel.asSharedFlow()

    private val _removeMCDialog = MutableSharedFlow<Boolean>()
    internal val removeMCDialog = _removeMCDialog.asSharedFlow()

    private val _inviteMCDialog = MutableSharedFlow<Boolean>()
    internal val inviteMCDialog = _inviteMCDialog.asSharedFlow()

    private val _tipStringResDialog = MutableSharedFlow<Pair<Int, Int>>()
    internal val tipStringResDialog = _tipStringResDialog.asSharedFlow()

    private val _micMuteDialog = MutableSharedFlow<Boolean>()
    internal val micMuteDialog = _micMuteDialog.asSharedFlow()

    private val _inviteChatMicOffDialog = MutableSharedFlow<Boolean>()
    internal val inviteChatMicOffDialog = _inviteChatMicOffDialog.asSharedFlow()

    /**
     * 歌曲预约时，点击取消预约病害是用户点击的
     */
    private val _cancelSongReserveBySelfOnNormalDialog = MutableSharedFlow<Boolean>()
    internal val cancelSongReserveBySelfOnNormalDialog = _cancelSongReserveBySelfOnNormalDialog.asSharedFlow()

    /**
     * 等待选歌阶段，预约歌曲时被取消预约
     */
    private val _cancelSongReserveBySelfOnWaitingDialog = MutableSharedFlow<Boolean>()
    internal val cancelSongReserveBySelfOnWaitingDialog = _cancelSongReserveBySelfOnWaitingDialog.asSharedFlow()

    /**
     *  正在唱歌阶段，去点歌时取消预约
     */
    private val _cancelSongReserveBySelfOnSingingNoRoomSongDialog =
        MutableSharedFlow<Boolean>()
    internal val cancelSongReserveBySelfOnSingingNoRoomSongDialog =
        _cancelSongReserveBySelfOnSingingNoRoomSongDialog.asSharedFlow()

    /**
     *  正在唱歌阶段，结束唱歌
     */
    private val _endSingBySelfOnSingingDialog =
        MutableSharedFlow<Boolean>()
    internal val endSingBySelfOnSingingDialog =
        _endSingBySelfOnSingingDialog.asSharedFlow()

    /**
     * Raised by showResumeMicroBySelfOnSinging, which also logs the click separately.
     */
    private val _resumeMicroBySelfOnSingingDialog =
        MutableSharedFlow<Boolean>()
    internal val resumeMicroBySelfOnSingingDialog =
        _resumeMicroBySelfOnSingingDialog.asSharedFlow()

    /**
     * Handles kick-off requests pushed over the room socket. onRequest is not a suspend function,
     * so the emit runs in a launched coroutine, and the whole message is passed on as its string
     * form.
     */
    internal val kickOffListener = object : RequestListener {
        override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
            launchInCoroutine {
                _kickOffDialog.emit(msg.toString())
            }
        }
    }

    /**
     * Prevents overlapping follow requests. followUser clears it before the HTTP call and both
     * result callbacks set it back. unfollowUser and followUser do nothing while it is false.
     */
    private var followEnable = true

    /**
     * Returns true unless chatMicStatus is exactly 0, so a missing member or a missing status also
     * counts as on. Status 1 counts as on here and as muted in checkCurrentUserMicIsMute.
     */
    private fun checkCurrentUserChatMicOn(): Boolean =
        roomUser?.chatMicStatus?.let { chatMicStatus -> chatMicStatus == 0 } != true


    /**
     * Returns true only for levelDetail role 2, the same value checkLoginUserIsAdmin treats as
     * admin. A missing member or levelDetail gives false.
     */
    private fun checkCurrentUserIsAdmin(): Boolean =
        roomUser?.let { user ->
            user.levelDetail?.let { levelDetail ->
            levelDetail.role == 2
            }
        } == true

    /**
     * Requires a member with a nested user whose uid equals the logged-in account's uid.
     */
    private fun checkCurrentUserIsLoginUser(): Boolean =
        roomUser != null && roomUser?.user != null
                && roomUser?.user?.uid == AccountManager.currentUser?.uid

    /**
     * user detail 里的 user 等同于 ownerId
     */
    internal fun checkCurrentUserIsOwner(): Boolean =
        roomUser != null && roomUser?.user != null
                && (roomUser?.user?.uid == roomRepository.ownerUid)

    /**
     * Needs a presenter with a non-null uid equal to the member's user uid. With no presenter set,
     * no member counts as presenter.
     */
    private fun checkCurrentUserIsPresenter(): Boolean =
        presenter.let { presenter ->
            presenter?.uid != null
                    && presenter?.uid == roomUser?.user?.uid
        }


    /**
     * Muted means chatMicStatus is exactly 1; a null member or null status gives false.
     */
    private fun checkCurrentUserMicIsMute(): Boolean =
        roomUser != null
                && (roomUser?.chatMicStatus?.let { chatMicStatus -> chatMicStatus == 1 } == true)

    /**
     * The dialog event is emitted inside a coroutine, so the click log below runs without waiting
     * for the event to be delivered.
     */
    fun showResumeMicroBySelfOnSinging() {
        launchInCoroutine {
            _resumeMicroBySelfOnSingingDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_return_mic")
    }

    /**
     * Sends the lounge-manager operation with a fixed third argument of 2 and the caller's operate
     * value. success runs only when the response unwraps as successful. The failure handler is
     * empty, so a failed call produces no callback.
     */
    fun unSetAdmin(
        loungeId: Long,
        uids: List<String>,
        operate: Int,
        success: (() -> Unit)?
    ) {
        launchInCoroutine {
            repository.operateLoungeManagers(
                loungeId,
                uids,
                2,
                operate
            ).unwrapHttpResponse({ success?.invoke() }, { })
        }
    }

    /**
     * Uses the same login gate as followUser: logged out without anonymous follow sends the login
     * event. Otherwise the view is asked to confirm unfollowing the member's user, which may be
     * null.
     */
    fun unfollowUser() {
        if (!followEnable) return
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            launchInCoroutine {
                _gotoLogin.emit(true)
            }
        } else {
            launchInCoroutine {
                _unfollowDialog.emit(roomUser?.user)
            }
        }
    }

    /**
     * Applies a relation value returned by the server. Relations 3 and 1 take the follow path; any
     * other value, null included, takes the unfollow path. Both paths end by refreshing the
     * buttons.
     */
    fun updateFollow(relation: Int?) {
        // Relations 3 and 1 count as following the user
        if (relation == 3 || relation == 1) {
            // The visit is reported only when init received a refer.
            refer?.let { VisitTracker.logFollow(it, roomUser?.userId) }
            roomUser?.userId?.let {
                EventBusHelper.post(ProfileUpdateEvent(it))
                // The socket follow message goes out only with a non-empty roomId and uid. Reading
                // roomId here needs init to have run.
                if (!roomId.isNullOrEmpty() && it.isNotEmpty()) {
                    sendFollowEvent(it)
                }
            }
            // The shared User object is changed in place before FollowChangedEvent is posted, so
            // receivers already see the new relation.
            roomUser?.user?.also {
                it.relation = relation
                EventBusHelper.post(FollowChangedEvent(it, true))
            }
            launchInCoroutine {
                _followedDialog.emit(roomUser?.userId)
            }
        } else {
            // The unfollow path posts the same profile event but sends no socket message and no
            // followed dialog.
            refer?.let { VisitTracker.logUnfollow(it, roomUser?.userId) }
            roomUser?.userId?.let {
                EventBusHelper.post(ProfileUpdateEvent(it))

            }
            roomUser?.user?.also {
                it.relation = relation
                EventBusHelper.post(FollowChangedEvent(it, false))

            }
        }
        // Must come before generateButtonList, because generateFollowButtonData reads
        // extra.relation. For example, relation 3 turns the follow button into type 3 with action
        // 2, and relation 0 makes it type 1 with action 1.
        roomUser?.extra?.relation = relation
        generateButtonList(roomUser)
    }

    /**
     * modifyOfficialPresenterByOwner calls this with an empty presenterUid to clear the presenter,
     * or with the member's uid to set one.
     */
    fun updateInfo(roomId: String?, presenterUid: String?) {
        roomRepository.updateRoomInfo(roomId, presenterUid = presenterUid)
    }

    fun updateMeMicStatus(status: Int) {
        roomRepository.setMeChatMicStatus(status)
    }

    fun updateOwnerCurrentSong(songNone: Song) {
        roomRepository.setOwnerCurrentSong(songNone)
    }

    fun wsMicCancelReq() {
        roomRepository.sendMicCancelReq()
    }

    fun wsMicOff() {
        roomRepository.sendMicOff()
    }

    /**
     * The repository request is sent only when the member has a uid. The reject click log and the
     * panel dismissal happen in every case.
     */
    fun forceMicOff() {
        roomUser?.user?.uid?.let {
            forceMicOff(it)
        }
        UmengLogger.logEvent("ktv_room", "click_reject")
        launchInCoroutine {
            _dismissPanel.emit("force_micro_off")
        }
    }

    fun inviteMC() {
        // Identity tag for the invite log: "owner" takes precedence over "MC" when both apply, and
        // it is empty for anyone else.
        val descIdentity = if (mineIsOwner()) {
            "owner"
        } else if (checkLoginUserIsPresenter()) {
            "MC"
        } else {
            ""
        }
        UmengLogger.logEventWithParams(
            "ktv_room", "mc_invite_confirm", mapOf(
                "family_id" to roomRepository.familyId.toString(),
                "room_id" to (roomId ?: ""),
                "invite_uid" to (roomUser?.user?.uid ?: ""),
                "identity" to descIdentity
            )
        )
        // The invite is sent after logging, and only when the member has a uid.
        roomUser?.user?.uid?.let { inviteMC(it) }
    }

    //邀请上麦卡片点击
    private fun checkInviteMc() {
        // to_uid uses toString, so a member without a uid is logged as the text "null".
        val params = hashMapOf(
            "owner_id" to ownerUid,
            "to_uid" to roomUser?.uid.toString(),
            "room_id" to getRoomId(),
            "lid" to getRoomLevel()?.lid.toString(),
        )
        AnalyticsTracker.logEvent("ktv_room", "mc_invite_card_click", params)

        // && binds tighter than ||, so the third test reads "presenter and not owner". For
        // example, an owner viewing a member whose chat mic status is 0, with no seat left, gets
        // the no-seat tip instead of the invite dialog.
        if (
            checkCurrentUserChatMicOn()
            || checkMicSeatFree()
            || checkLoginUserIsPresenter() && !mineIsOwner()
        ) {
            UmengLogger.logUmengLabel("ktv_room", "click_mc_invite")
            launchInCoroutine {
                // Both events are emitted in order in one coroutine, so the invite dialog event is
                // delivered before the panel is dismissed.
                _inviteMCDialog.emit(true)
                _dismissPanel.emit("invite_mc")
            }
        } else {
            launchInCoroutine {
                _tipStringResDialog.emit(
                    R.string.room_ktv_no_seat_title to R.string.room_ktv_no_seat_message
                )
                _dismissPanel.emit("invite_mc")
            }
        }
    }

    /**
     * 是否是管理员
     */
    private fun checkLoginUserIsAdmin(): Boolean {
        // Admin means the room level role is 2; with no room level this is false.
        val roomLevel = getRoomLevel()
        return roomLevel?.role == 2
    }

    /**
     * 是否是主持
     */
    internal fun checkLoginUserIsPresenter(): Boolean {
        // Returns false when no presenter user is set. Otherwise it compares the presenter's uid
        // with the logged-in account's uid.
        val presenter = roomRepository.getPresenterUser() ?: return false
        return presenter.uid == AccountManager.currentUser?.uid
    }

    /**
     * 是否有闲置仓位
     */
    private fun checkMicSeatFree(): Boolean {
        // A seat is free while the repository's remaining chat-mic count is above 0.
        return getChatMicRemainCount() > 0
    }

    /**
     * 当前点击的用户 是否在房间内
     */
    private fun checkUserInRoom(): Boolean {
        // Compares the member's roomId with the repository's current room id. With no member the
        // left side is null, so this is false whenever a current room id exists.
        return roomUser?.roomId == roomRepository.getCurrentRoomId()
    }

    /**
     * Combines the match room check with the externally set matchGameStarting flag, not with the
     * repository's match state.
     */
    private fun checkMatchGameStart(): Boolean {
        return isMatch() && matchGameStarting
    }

    /**
     * Reads the isMatchGameStateMatching field, not the same-named function below that inspects
     * the repository's match state.
     */
    private fun checkMatchGameStateMatching(): Boolean {
        return isMatch() && isMatchGameStateMatching
    }

    /**
     * Emits nothing when the member or its user is missing. Otherwise the emitter gets the 3D
     * switch, this view model and the user, and runs inside a coroutine.
     */
    internal fun generateAvatarUiState(roomUser: RoomUser?, avatarSwitch: Avatar3dSwitch?) {
        val user = roomUser?.user ?: return

        launchInCoroutine {
            GenerateAvatarUiStateEmitter(avatarSwitch, this@KtvUserDetailViewModel, user).run()
        }
    }

    /**
     * Buttons are appended in a fixed order: follow, gift, mic, presenter, mute, chat mic, match.
     * Each generator returns null to leave its button out. A null user produces an empty list, and
     * that empty list is still emitted, replacing any earlier buttons.
     */
    internal fun generateButtonList(user: RoomUser?) {
        val list = mutableListOf<ButtonItem>()
        if (user != null) {
            generateFollowButtonData(user)?.let {
                list.add(it)
            }
            generateGiftButtonData(user)?.let {
                list.add(it)
            }
            generateMicroButtonData(user)?.let {
                list.add(it)
            }
            generatePresenterButtonData(user)?.let {
                list.add(it)
            }

            generateMuteButtonData(user)?.let {
                list.add(it)
            }

            generateChatMicroButtonData(user)?.let {
                list.add(it)
            }
            generateMatchButtonData(user)?.let {
                list.add(it)
            }
        }
        launchCoroutineSafe {
            _buttonList.emit(list)
        }
    }

    /**
     * Never shown for yourself or in match rooms. Together the two show branches mean an owner
     * sees it for members whose role is not 999 and who are not presenter. A presenter who is not
     * owner sees it for every member except a non-singing one with role 999. A null role counts as
     * neither 0 nor 999.
     */
    private fun generateChatMicroButtonData(user: RoomUser): ButtonItem? {
        //拥有chat权限
        if (isSelf()) return null
        if (isMatch()) {
            return null
        }
        if (
            (mineIsOwner() && user.levelDetail?.role != 999 && !checkCurrentUserIsPresenter())
            || (checkLoginUserIsPresenter() && !mineIsOwner() && (user.levelDetail?.role != 0 && user.levelDetail?.role != 999 || user.levelDetail?.isSinger == true))
        ) {
            // 显示按钮
        } else if (checkLoginUserIsPresenter() && !mineIsOwner() && user.levelDetail?.role == 0 && user.levelDetail?.isSinger != true) {
            // 显示按钮
        } else {
            return null
        }

        // All three values follow the member's chat mic. Any status other than 0 gives the disable
        // text, speaking icon and action 13. Status 0 gives the enable text, silent icon and
        // action 14. The type is always 2.
        val text =
            if (checkCurrentUserChatMicOn()) R.string.room_ktv_set_talking_disable else R.string.room_ktv_set_talking_enable
        val drawableRes =
            if (checkCurrentUserChatMicOn()) R.drawable.room_manage_icon_speaking else R.drawable.room_manage_icon_no_speaking
        val action =
            if (checkCurrentUserChatMicOn()) 13 else 14
        return ButtonItem(text, drawableRes, 2, action)
    }

    /**
     * Hidden for yourself and for official accounts. Relations 3 and 1 both give type 3 with
     * action 2, each with its own text and literal icon id. Any other relation, null included,
     * gives type 1 with action 1.
     */
    private fun generateFollowButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        if (user.user?.official == true) return null
        val res: Int
        val drawableRes: Int
        val type: Int
        var action = 2

        val relation = user.extra?.relation
        if (relation == 3) {
            res = R.string.room_media_follower
            drawableRes = 2131233656
            type = 3
        } else if (relation == 1) {
            res = R.string.room_fans_article_result_add
            drawableRes = 2131233654
            type = 3
        } else {
            res = R.string.room_add_fans
            drawableRes = 2131233653
            type = 1
            action = 1
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    private fun generateGiftButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        return ButtonItem(
            R.string.room_gift_send,
            R.drawable.room_user_panel_gift,
            1,
            3
        )
    }

    private fun generateMatchButtonData(user: RoomUser): ButtonItem? {
        if (!isMatch()) {
            return null
        }
        // The chat status comes from the roomUser field, not from the user argument.
        val chatStatus = roomUser?.chatStatus
        val hasMarch = chatStatus == 1
        val beginMarch = chatStatus == 2
        // True when the member is the logged-in account.
        val selfButton = !AccountManager.isDifferentUser(roomUser?.user)
        val drawableRes: Int
        val res: Int
        val type: Int
        val action: Int
        // An owner or presenter viewing someone else gets action 15 (type 2) for status 0 or 2, or
        // action 16 (type 1) for status 3. Both cases need the game not started and a member who
        // is not the owner; otherwise there is no button. The member viewing their own card with
        // status 1 gets action 17, type 4, with no icon.
        if ((mineIsOwner() || checkLoginUserIsPresenter()) && !selfButton) {
            if ((beginMarch || chatStatus == 0) && !checkMatchGameStart() && !checkCurrentUserIsOwner()) {
                res = R.string.room_ktv_match_begin_off
                type = 2
                action = 15
            } else if (chatStatus == 3 && !checkMatchGameStart() && !checkCurrentUserIsOwner()) {
                res = R.string.room_ktv_match_cancel
                type = 1
                action = 16
            } else {
                return null
            }
            drawableRes = R.drawable.room_manage_icon_muting
        } else if (selfButton && hasMarch) {
            res = R.string.room_ktv_match_seat_cancel
            type = 4
            action = 17
            drawableRes = 0
        } else {
            return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    /**
     * 上麦，下麦
     */
    private fun generateMicroButtonData(user: RoomUser): ButtonItem? {
        // The guards run in order. Only an owner or presenter gets a mic button. An owner viewing
        // the presenter, any match room, and a presenter who is not owner viewing the owner all
        // get none.
        if (!mineIsOwner() && !checkLoginUserIsPresenter()) {
            return null
        }
        if (mineIsOwner() && checkCurrentUserIsPresenter()) {
            return null
        }
        if (isMatch()) {
            return null
        }
        if (checkLoginUserIsPresenter() && !mineIsOwner() && checkCurrentUserIsOwner()) {
            return null
        }
        val type: Int
        val drawableRes: Int
        val action: Int
        val res: Int
        // The member's status picks the action. Status 1 gives action 6 and status 2 gives action
        // 5, both type 1. Status 0 gives action 4 with type 2. Any other status gives no button.
        // Example: an owner viewing a status-2 member gets the on-seat text, muting icon, type 1,
        // action 5.
        when {
            user.status == 1 -> {
                res = if (mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner())) {
                    R.string.room_ktv_mic_on_room
                } else {
                    R.string.room_ktv_mic_on_seat
                }
                drawableRes = R.drawable.room_manage_icon_muting
                type = 1
                action = 6
            }
            user.status == 2 -> {
                res = R.string.room_ktv_mic_on_seat
                drawableRes = R.drawable.room_manage_icon_muting
                type = 1
                action = 5
            }
            user.status == 0 -> {
                res = if (mineIsOwner() && checkCurrentUserIsPresenter()) {
                    drawableRes = 0
                    2131892078
                } else {
                    drawableRes = R.drawable.room_manage_icon_muting
                    R.string.room_ktv_mic_off
                }
                type = 2
                action = 4
            }
            else -> return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    /**
     * Not for yourself or for match rooms. Three viewer cases get it: an owner viewing the
     * presenter, whatever their chat mic state; an owner viewing any other member whose chat mic
     * is on; and a presenter who is not owner viewing a non-owner whose chat mic is on. In each
     * case a muted member gets action 11 and others get action 12, always type 2.
     */
    private fun generateMuteButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        if (isMatch()) {
            return null
        }
        val type: Int
        val drawableRes: Int
        val res: Int
        val action: Int
        if (mineIsOwner() && checkCurrentUserIsPresenter()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else if (mineIsOwner() && !checkCurrentUserIsPresenter() && checkCurrentUserChatMicOn()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else if (!mineIsOwner() && checkLoginUserIsPresenter() && !checkCurrentUserIsOwner() && checkCurrentUserChatMicOn()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else {
            return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    /**
     * Starts from a visible default with literal text and icon ids and action 0. Each branch
     * either clears canShow or picks an action from 7 to 10, and some branches also pick the text
     * and icon.
     */
    private fun generatePresenterButtonData(user: RoomUser): UserRoomDetailButtonAdapter.ButtonItem? {
        var canShow = true
        var textId: Int = 2131889637
        var iconId: Int = 2131233100
        var actionType = 0
        // Room type 1. A non-owner sees the button only for a listener (role 0 with isSinger
        // exactly false), and only if they are admin, with action 8. An owner always gets action
        // 7, with remove or set text depending on whether the member is presenter.
        if (roomType == 1) {
            when {
                !mineIsOwner() -> if (user.levelDetail?.role == 0 &&
                    user.levelDetail?.isSinger == false
                ) {
                    //听众&&不在唱歌,管理员
                    if (checkLoginUserIsAdmin()) {
                        canShow = true
                    } else canShow = false
                    actionType = 8
                } else {
                    canShow = false
                }

                checkCurrentUserIsPresenter() -> {
                    textId = R.string.ktv_remove_presenter
                    iconId = R.drawable.pk_user_room_detail_remove_presenter
                    actionType = 7
                }

                else -> {
                    textId = R.string.ktv_set_presenter
                    iconId = R.drawable.pk_user_room_detail_remove_presenter
                    actionType = 7
                }
            }
        } else {
            // Other room types. A non-singing listener gets the button, for an owner or admin,
            // with action 9 and the default text and icon. A member with role 1 or 2, or any
            // singer, needs an owner or presenter viewer, is hidden when the member is the viewer
            // or is not in this room, and otherwise gets action 10. Example: an owner viewing an
            // in-room role-1 member who is not the owner gets action 10.
            if (user.levelDetail?.role == 0 &&
                user.levelDetail?.isSinger == false
            ) {
                //听众&&不在唱歌,房主或管理员
                if (mineIsOwner() || checkLoginUserIsAdmin()) {
                    canShow = true
                } else canShow = false
                actionType = 9
            } else if (user.levelDetail?.role == 1 ||
                user.levelDetail?.role == 2 ||
                user.levelDetail?.isSinger == true
            ) {
                if (!checkLoginUserIsPresenter() && !mineIsOwner()) {
                    canShow = false
                } else {
                    if (checkCurrentUserIsLoginUser() ||
                        !checkUserInRoom()
                    ) {
                        canShow = false
                    } else {
                        textId = if (checkCurrentUserIsPresenter()) 2131889648 else 2131889624
                        iconId = R.drawable.pk_user_room_detail_remove_presenter
                        actionType = 10
                    }
                }
            } else {
                canShow = false
            }
        }
        // Every shown presenter button uses type 2.
        return if (canShow) {
            UserRoomDetailButtonAdapter.ButtonItem(textId, iconId, 2, actionType)
        } else {
            null
        }
    }

    /**
     * A null user emits nothing. The display id falls back to 0, so the label reads "ID:0". Counts
     * fall back to 0, gold goes through getFormatGiftCount, and proType 2 sets the boolean flag.
     */
    internal fun generateUiFromRoomUser(user: RoomUser?) {
        user?.let {
            val uiState = UserRoomDetailPanelUiState(
                user.user,
                AccountManager.isDifferentUid(user.user?.uid),
                "ID:" + (user.user?.displayId ?: 0L),
                AccountManager
                    .getConstellationName(App.context, user.user?.constellation ?: 0),
                user.user?.tags,
                user.extra?.followingCount ?: 0,
                user.extra?.followerCount ?: 0,
                getFormatGiftCount(user.extra?.gold ?: 0),
                user.user?.signature,
                user.user?.proType == 2,
                user.closeRelation,
                user.relation
            )
            launchInCoroutine { _panelUiState.emit(uiState) }
        }
    }

    internal fun generateUserCardBg(user: RoomUser) {
        // The complete-card image chooses type 2 below. xMasCardsStatus is used directly, so it
        // must not be null.
        val completeCardsStatus = user.completeCardsStatus

        val xMasCardsStatus = user.xMasCardsStatus
        val isExistCard = xMasCardsStatus.isNotEmpty()
        // "All obtained" means a non-empty list with no 0 entry; an empty list never counts.
        val isAllCardObtained = !xMasCardsStatus.any { it == 0 } && isExistCard

        val uiStateValue = when {
            // Type 1 applies when every card is obtained, or when cards exist but there is no
            // complete-card image. Example: statuses [1,0,1,0,0,0,0,0,1] with no image give
            // sqrt(9) = 3 and indices [0,2,8], so carriageChangeSplit is (3, [0,2,8]).
            isAllCardObtained || (isExistCard && completeCardsStatus?.image == null) -> {
                // The square root is truncated by toInt below, so a list of 10 cards gives 3.
                val gridCount = sqrt(xMasCardsStatus.size.toDouble())
                val heightList = arrayListOf<Int>()
                xMasCardsStatus.forEachIndexed { index, i ->
                    if (i == 1) {
                        heightList.add(index)
                    }
                }
                UserRoomDetailCardBgUiState(
                    1,
                    CarriageResourceManager.getInstanceLazy()
                        .getResourceUrl("user_card_carriage_bg"),
                    carriageChangeSplit = gridCount.toInt() to heightList
                )
            }

            // Reached only when type 1 did not apply, meaning some card is still 0 or there are no
            // cards, and a complete-card image is set.
            completeCardsStatus?.image != null -> {
                UserRoomDetailCardBgUiState(2, completeCardsStatus.image)
            }

            else -> {
                // Type 0 is used when there are no cards and no complete-card image.
                UserRoomDetailCardBgUiState(0)
            }
        }

        launchInCoroutine { _userCardBgState.emit(uiStateValue) }
    }

    /**
     * Values under 10000, negatives included, stay as plain digits. For example, 12345 gives
     * "1.23" and 250000 gives "25.0", both in Song_Times1. 3456789 gives the integer 345 in
     * Song_Times1. From 100000000 upward the value is divided by 100000000 with two decimals into
     * Song_Times2, so 150000000 gives "1.50".
     */
    private fun getFormatGiftCount(giftCount: Int): String {
        val formatGiftCount = when (giftCount) {
            in 10000 until 100000 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.2f", (giftCount.toFloat() / 10000))
                )
            }

            in 100000 until 1000000 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.1f", (giftCount.toFloat() / 10000))
                )
            }

            in 1000000 until 100000000 -> {
                String.format(App.context.getString(R.string.Song_Times1), giftCount / 10000)
            }

            in 100000000..Int.MAX_VALUE -> {
                String.format(
                    App.context.getString(R.string.Song_Times2),
                    String.format("%.2f", (giftCount.toFloat() / 100000000))
                )
            }

            else -> {
                giftCount.toString()
            }

        }
        return formatGiftCount
    }

    private fun isNoSing(roomUser: RoomUser): Boolean {
        // True when there is no song, or when the song's name, mv id and song id are all null.
        return roomUser.song == null || roomUser.song!!.songName == null && roomUser.song!!.mvIdStr == null && roomUser.song!!.songId == null
    }

    private fun isSelf(): Boolean {
        // The member's own uid is used first, then its nested user's uid, and the result is
        // compared with the logged-in account.
        return AccountManager.isSameUid(roomUser?.uid ?: roomUser?.user?.uid)
    }

    // Builds the song lines and the action button shown in the middle of the user card, then publishes them.
    internal fun updateCenterInfo(room: RoomUser) {
        // Every local starts empty, so a case that sets nothing publishes a null button and empty
        // song lines.
        var centerButton: UserRoomDetailButtonUiState? = null
        var topSongName: String? = null
        var topSongState: String? = null
        var topSongTextColor = 0
        var bottomSongState: String? = null
        var bottomSongTextColor = 0
        // Reads the LiveData's current value. Because that value is posted from a flow, it can be
        // null here, which rules out the owner-song cases below.
        val ownerSong = ownerCurrentSongLiveData.value
        // On your own card as a plain member (neither owner nor presenter), status 1 shows the
        // cancel button with code 2. Status 2 shows the song button with code 5, plus the playType
        // label only when a song name exists. Other statuses set nothing.
        if (isSelf()) {
            when {
                (!mineIsOwner() && !checkLoginUserIsPresenter()) -> {
                    when (room.status) {
                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = null
                            topSongTextColor = R.color.white
                            bottomSongState = getAppString(2131888997)
                            bottomSongTextColor = R.color.white
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(R.string.ktv_room_cancel_request_chat),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                2
                            )
                        }

                        2 -> {
                            val firstSongName = if (!TextUtils.isEmpty(room.song?.songName)) {
                                room.song?.songName
                            } else {
                                ""
                            }
                            topSongName = "$firstSongName"
                            topSongState = null
                            topSongTextColor = R.color.white
                            if (TextUtils.isEmpty(room.song?.songName)) {
                                bottomSongState = null
                            } else {
                                bottomSongState = when (room.song?.playType) {
                                    1 -> getAppString(R.string.common_normal)
                                    2 -> getAppString(R.string.common_switch)
                                    else -> null
                                }
                                bottomSongTextColor = R.color.white
                            }
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(2131889548),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                5
                            )
                        }
                    }
                }

                else -> {
                    // On your own card as owner or presenter: status 0 shows the owner's current
                    // song with code 1 only when it has a name, and status 1 gives code 2. For
                    // status 2, code 3 applies when they have no song of their own but the owner
                    // song is named, and code 4 with the playType label applies when they do have
                    // one.
                    when (room.status) {
                        0 -> {
                            if (ownerSong != null && !TextUtils.isEmpty(ownerSong.name)) {
                                topSongName = "${ownerSong.name}"
                                topSongState = null
                                topSongTextColor = R.color.white
                                bottomSongState = getAppString(2131888997)
                                bottomSongTextColor = R.color.white
                                centerButton = UserRoomDetailButtonUiState(
                                    true,
                                    getAppString(R.string.ktv_room_cancel_request_chat),
                                    R.color.white,
                                    R.drawable.bg_ktv_detail_request_chat_button,
                                    1
                                )
                            }
                        }

                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = null
                            topSongTextColor = R.color.white
                            bottomSongState = getAppString(2131888997)
                            bottomSongTextColor = R.color.white
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(R.string.ktv_room_cancel_request_chat),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                2
                            )
                        }

                        2 -> {
                            when {
                                (isNoSing(room) && ownerSong != null && !TextUtils.isEmpty(
                                    ownerSong.name
                                )) -> {
                                    topSongName = "${ownerSong.name}"
                                    topSongState = null
                                    topSongTextColor = R.color.white
                                    bottomSongState = getAppString(2131888997)
                                    bottomSongTextColor = R.color.white
                                    centerButton = UserRoomDetailButtonUiState(
                                        true,
                                        getAppString(R.string.ktv_room_cancel_request_chat),
                                        R.color.white,
                                        R.drawable.bg_ktv_detail_request_chat_button,
                                        3
                                    )
                                }

                                (!isNoSing(room)) -> {
                                    topSongName = "${room.song?.songName}"
                                    topSongState = null
                                    topSongTextColor = R.color.white
                                    bottomSongState = when (room.song?.playType) {
                                        1 -> getAppString(R.string.common_normal)
                                        2 -> getAppString(R.string.common_switch)
                                        else -> null
                                    }
                                    bottomSongTextColor = R.color.white
                                    centerButton = UserRoomDetailButtonUiState(
                                        true,
                                        getAppString(2131889170),
                                        R.color.white,
                                        R.drawable.bg_ktv_detail_request_chat_button,
                                        4
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Viewing someone else as a non-presenter who is not owner, or as a presenter viewing
            // the owner, gives no button. Only status 2 shows a highlighted song line with its
            // playType tag, and the line stays empty when the member is the owner and has no song.
            when {
                (!mineIsOwner() && (!checkLoginUserIsPresenter() || checkCurrentUserIsOwner())) -> {
                    if (room.status == 2) {
                        when {
                            (isNoSing(room) && room.user?.uid == ownerUid) -> {
                            }

                            else -> {
                                topSongName = room.song?.songName ?: ""
                                topSongState = when (room.song?.playType) {
                                    1 -> " ${getAppString(R.string.common_normal)}"
                                    2 -> " ${getAppString(R.string.common_switch)}"
                                    else -> null
                                }
                                topSongTextColor = R.color.ktv_color_F8A701
                                bottomSongState = null
                                bottomSongTextColor = R.color.white
                            }
                        }
                    }
                }

                else -> {
                    // An owner, or a presenter viewing a non-owner, sees for status 1 the song
                    // with the no-sing tag and the agree button with code 6. Status 2 shows the
                    // song and its playType tag with no button. Any other status shows nothing.
                    when (room.status) {
                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = " ${getAppString(R.string.ktv_room_no_sing)}"
                            topSongTextColor = R.color.ktv_color_F8A701
                            bottomSongState = null
                            bottomSongTextColor = R.color.white
                            if (mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner())) {
                                centerButton = UserRoomDetailButtonUiState(
                                    true,
                                    getAppString(R.string.ktv_room_agree_chat),
                                    R.color.ktv_detail_agree_chat_button_text_normal,
                                    R.drawable.bg_ktv_detail_agree_chat_button_normal,
                                    6
                                )
                            }
                        }

                        2 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = when (room.song?.playType) {
                                1 -> " ${getAppString(R.string.common_normal)}"
                                2 -> " ${getAppString(R.string.common_switch)}"
                                else -> null
                            }
                            topSongTextColor = R.color.ktv_color_F8A701
                            bottomSongState = null
                        }
                    }
                }
            }
        }
        // Button and song lines are emitted in this order from one coroutine. Both are StateFlows,
        // so a value equal to the current one is not delivered again.
        launchInCoroutine {
            _centerButton.emit(centerButton)
            _centerSongInfo.emit(
                UserRoomDetailSongUiState(
                    Triple(topSongName, topSongState, topSongTextColor),
                    Pair(bottomSongState, bottomSongTextColor)
                )
            )
        }

    }

    /**
     * Logs the card click first. If the member has no uid, the `?: return` inside the argument
     * list below ends the method after the log, so no invite is sent.
     */
    fun adminInviteOfficialLounge() {
        AnalyticsTracker.logEvent(
            "ktv_room",
            "member_invite_card_click",
            hashMapOf(
                "owner_id" to ownerUid,
                "to_uid" to "${this@KtvUserDetailViewModel.roomUser?.user?.uid}",
                "room_id" to roomId,
                "lid" to "${roomLevel?.lid}"
            )
        )

        // The lounge id falls back to 0 when no room level is known, and the success callback
        // shows the toast through a coroutine.
        inviteToLounge(
            roomId,
            roomLevel?.lid ?: 0L,
            this@KtvUserDetailViewModel.roomUser?.user?.uid ?: return
        ) {
            launchInCoroutine(block = AdminInviteLoungeToast(this))

        }
    }

    fun bgmStop() {
        roomRepository.bgmStop()
    }

    /**
     * Only marks the member locally as blocked and logs which kind of viewer did it.
     * getPopupMoreShieldingButton reads this flag to choose between block and unblock.
     */
    fun blackCurrentRoomUser() {
        roomUser?.blackByMe = true
        when {
            mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner()) -> {
                UmengLogger.logEvent("ktv_room", "click_block_success")
            }

            else -> {
                UmengLogger.logEvent("ktv_room", "click_user_block_success")
            }
        }


    }

    fun cancelRequestChatMic(listener: RequestListener) {
        roomRepository.cancelRequestChatMic(listener)
    }

    /**
     * The normal and singing cancel paths both reset the owner's current song to an empty song
     * from SongNoneFactory. The waiting path instead sends a mic cancel request.
     */
    fun cancelSongReserveBySelfOnNormal() {
        updateOwnerCurrentSong(SongNoneFactory.create())
    }

    fun cancelSongReserveBySelfOnSingingNoRoomSong() {
        updateOwnerCurrentSong(SongNoneFactory.create())
    }

    fun cancelSongReserveBySelfOnWaiting() {
        wsMicCancelReq()
    }

    /**
     * Refuses with a toast while anyone holds the main mic. Otherwise it asks to unmute the
     * member's chat mic, and the toast appears only when the socket response arrives.
     */
    fun chatMicroMuteOff() {
        when {
            getCurrentMicUser() != null -> {
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_room_mute_error_tip))
                }
            }

            else -> {
                roomUser?.user?.uid?.let {
                    forceChatMuteOff(it, object : RequestListener {

                        override fun onResponse(
                            r: WebSocketRequest,
                            data: JSONObject,
                            extraData: JSONObject?
                        ) {
                            // This runs only after the socket response; a member without a uid
                            // sends nothing.
                            launchInCoroutine(block = ChatMicroMuteOffToast(this@KtvUserDetailViewModel))
                        }
                    })
                }
            }
        }

    }

    /**
     * Here both the toast and the panel dismissal wait for the socket response.
     */
    fun chatMicroMuteOn() {
        roomUser?.user?.uid?.let { uid ->
            forceChatMuteOn(uid, object : RequestListener {
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    launchInCoroutine {
                        _toast.emit(Pair(null, R.string.ktv_toast_forced_open_chat))
                        _dismissPanel.emit("chat_micro_on")
                    }
                }
            })
        }
    }

    /**
     * Unlike chatMicroMuteOn, the toast and dismissal below are emitted right after the request is
     * sent, without waiting. The response callback only logs.
     */
    fun chatMicroOff() {
        roomUser?.user?.uid?.let { uid ->
            forceChatMicOff(uid, object : RequestListener {
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    // The duration is measured from the member's onTime and assumes the same clock
                    // as System.currentTimeMillis. For example, onTime 90000 ms ago logs "90000".
                    // A member missing from the list, or an onTime of 0, logs 0.
                    val onTime = getChatMicList()?.find { it?.user?.uid == uid }?.onTime ?: 0L
                    val consumeTime = if (onTime > 0) System.currentTimeMillis() - onTime else 0L
                    // ktv_chat_num is the chat list size minus one, floored at 0: three entries
                    // log "2", and an empty or missing list logs "0".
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

            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_toast_forced_close_micro))
                _dismissPanel.emit("chat_micro_off")
            }
        }

    }

    /**
     * With toEnd and a member uid, an owner or presenter posts EmptyState and stops the BGM, while
     * anyone else sends mic off. The finish or cancel label is logged either way, even when there
     * is no uid.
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

    /**
     * Returns at once without a member user id, or while a follow is already running. Both follow
     * events are logged before the login check, so a logged-out tap is still counted.
     */
    fun followUser() {
        roomUser?.userId?.let { targetUid ->
            if (!followEnable) {
                return
            }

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
            // Logged out without anonymous follow: the login event is sent and the method stops,
            // leaving followEnable true.
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {   // 未登录
                launchInCoroutine { _gotoLogin.emit(true) }
                return
            }
            // Disabled before the request, so repeated taps are ignored until one of the callbacks
            // below enables it again.
            modifyFollowEnable(false)
            AnalyticsTracker.trackFollowed()
            // On success the server's relation drives updateFollow, which also rebuilds the
            // buttons, and then follow is enabled again. On failure follow is enabled again and
            // the error message is shown as a text toast.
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
     * This and the next three methods pass the uid and listener straight to the room repository;
     * the chat-mic and mute callers here react in their listeners.
     */
    fun forceChatMicOff(uid: String, listener: RequestListener) =
            roomRepository.forceChatMicOff(uid, listener)

    fun forceChatMuteOff(uid: String, listener: RequestListener) =
            roomRepository.forceChatMuteOff(uid, listener)

    fun forceChatMuteOn(uid: String, listener: RequestListener) =
            roomRepository.forceChatMuteOn(uid, listener)

    fun forceMicOff(uid: String) = roomRepository.forceMicOff(uid)

    fun getChatMicList(): List<RoomChatMic?>? = roomRepository.chatMicList

    fun getChatMicRemainCount(): Int = roomRepository.chatMicRemainCount

    fun getCurrentMicUser(): Current? = roomRepository.getCurrentMic()

    /**
     * Shows loading and then fetches the member's room state. The loading state is set before the
     * uid check, so when neither uid exists the method returns with loading still at 1.
     */
    fun getLoungeUserStatus() {
        launchInCoroutine {
            _panelLoadingView.emit(1)
        }
        // This local shadows the field: it uses the field when init supplied an id, and otherwise
        // the repository's room id.
        val roomId = roomId.ifEmpty { getRoomId() }
        // the room user's own uid first, else the uid of its nested user
        val uid = roomUser?.uid ?: (roomUser?.user ?: return).uid
        // The lounge id falls back to 0 when no room level is known.
        val lid = roomLevel?.lid ?: 0L
        launchInCoroutine {
            val resultFlow = roomRepository.fetchRoomUser(
                roomId,
                uid,
                lid,
                roomRepository.familyId
            )
            // Success and failure both go to handler objects built with this view model.
            resultFlow.unwrapWithCallbacks(
                onSuccess = RoomUserLoadedHandler(this@KtvUserDetailViewModel),
                onFailure = LoungeUserStatusErrorHandler(this@KtvUserDetailViewModel)
            )
        }
    }

    /**
     * These getters read the repository on every access; nothing is cached in the view model.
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

    /**
     * The roomLevel property's getter already has the JVM name getRoomLevel. JvmName gives this
     * function a different JVM name, so both can exist.
     */
    @JvmName("roomLevelOf")
    fun getRoomLevel(): RoomLevel? = roomLevel

    val roomNid: Long
        get() = roomRepository.getRoomNid()

    val roomType: Int
        get() = roomRepository.getRoomType()

    /**
     * Same clash, with the lateinit roomId property's getter. This function returns the
     * repository's room id, which can differ from the roomId field set by init.
     */
    @JvmName("repositoryRoomId")
    fun getRoomId(): String {
        return roomRepository.getRoomId()
    }

    /**
     * The order log uses songId.toString(), so a missing song logs "null". The invite and order
     * log need a uid, but the click logs and the dismissal always happen.
     */
    fun giveMicToUser() {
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
     * Must run before methods that read roomId. Each call replaces extra: it is cleared, refilled
     * from ex, and given "refer" when refer is non-null, which overwrites any "refer" that came
     * from ex.
     */
    fun init(ru: RoomUser?, id: String?, refer: String?, ex: HashMap<String, String>?) {
        roomUser = ru
        roomId = id ?: ""
        this.refer = refer
        extra.clear()
        if (ex != null) {
            extra.putAll(ex)
        }
        if (refer != null) {
            extra.put("refer", refer)
        }
    }

    fun inviteChatMic(uid: String, listener: RequestListener? = null) {
        roomRepository.inviteChatMic(uid, listener)
    }

    fun getPopupMoreKickoffButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        // Needs the member in this room plus one of these: the viewer is owner; a presenter
        // viewing a non-owner; or an admin viewing someone who is not owner, presenter or admin.
        // && binds tighter than ||.
        val visible = checkUserInRoom()
                && (mineIsOwner()
                || checkLoginUserIsPresenter() && !checkCurrentUserIsOwner() ||
                checkLoginUserIsAdmin() && !checkCurrentUserIsOwner() && !checkCurrentUserIsPresenter()
                && !checkCurrentUserIsAdmin())
        // The click returns false when it only showed the matching toast, and true when it went on
        // to the kick-off step.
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
        // Visible only to the owner, and only for members with role 1 or 2. The title follows the
        // same role and is null for any other role.
        if (mineIsOwner()) visible = when {
            roomUser?.levelDetail?.role == 1 -> true
            roomUser?.levelDetail?.role == 2 -> true
            else -> false
        }
        val title = when (roomUser?.levelDetail?.role) {
            1 -> getAppString(R.string.ktv_user_manger_invite_collaborator)
            2 -> getAppString(R.string.ktv_user_manage_revmoe_collaborator)
            else -> null
        }
        // Logging happens only when a room level exists; btn_name is "setting" for role 1 and
        // "cancel" otherwise. The click always returns true.
        val clickFun = {
            if (roomLevel != null) {
                val map = hashMapOf<String, String>()
                map["owner_id"] = ownerUid
                map["room_id"] = getRoomId()
                map["lid"] = roomLevel?.lid.toString()
                map["to_uid"] = roomUser?.user?.uid ?: ""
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
                ManagerDialogAction(this@KtvUserDetailViewModel)
            }
            true
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(visible, title, clickFun)
    }

    fun getPopupMoreReportButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        // The button is always visible. The click returns false when logged out or when the member
        // has no uid, and true once the report is launched through launchCoroutineByIO.
        val click = {
            if (!AccountManager.instance.isLoggedIn) {
                launchInCoroutine {
                    GotoLoginAction(this@KtvUserDetailViewModel)
                }
                false
            } else {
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
        // The text follows blackByMe, which blackCurrentRoomUser sets locally.
        val showText = if (roomUser?.blackByMe == true) {
            getAppString(R.string.ktv_un_black)
        } else {
            getAppString(R.string.ktv_black)
        }
        // Returns false when logged out or when the member has no user. A blocked member goes
        // through removeBlackSomeone with the unblock action as its success callback. Anyone else
        // is blocked in a coroutine.
        val click = {
            if (!AccountManager.instance.isLoggedIn) {
                launchInCoroutine {
                    ShieldingGotoLoginAction(this@KtvUserDetailViewModel).invoke()
                }
                false
            } else {
                roomUser?.user?.let { user ->
                    if (roomUser?.blackByMe == true) {
                        removeBlackSomeone(user, UnblockUserAction(this@KtvUserDetailViewModel)::invoke)
                    } else {
                        launchInCoroutine {
                            BlockUserAction(this@KtvUserDetailViewModel, user).invoke()
                        }
                    }
                    true
                } ?: false
            }
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(true, showText, click)
    }

    //邀请该用户上麦
    fun inviteChatMicroOn(){
        // With a free seat and a member uid, the invite is sent and the "sent" toast shown. A free
        // seat with no uid does nothing. No free seat shows the "full" toast. The log and
        // dismissal below run in every case.
        if(checkMicSeatFree()) {
            val uid = roomUser?.user?.uid
            if (uid != null) {
                inviteChatMic(uid)
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_t_apply_sent))
                }
            }
        }else{
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_t_sit_is_max))
            }
        }

        val map = hashMapOf<String, String?>()
        map["owner_id"] = ownerUid
        map["t_uid"] = roomUser?.user?.uid ?: ""
        map["room_id"] = roomId
        map["lid"] = roomLevel?.lid.toString()
        AnalyticsTracker.logEvent("ktv_room", "ktv_chat_invite_click", map)
        launchInCoroutine {
            _dismissPanel.emit("invite_chat_micro_on")
        }
    }
   

    fun inviteMC(uid:String){
        roomRepository.inviteMc(uid)
    }
    

    fun inviteMemberJoinLounge(){
        val map = hashMapOf<String, String?>()
        map["owner_id"] = ownerUid
        // to_uid uses toString, so a missing uid is logged as "null". The log is written before
        // the `?: return` below ends the method for a member without a uid.
        map["to_uid"] = roomUser?.user?.uid.toString()
        map["room_id"] = roomId
        map["lid"] = roomLevel?.lid.toString()
        AnalyticsTracker.logEvent("ktv_room", "member_invite_card_click", map)

        inviteToLounge(roomId, roomLevel?.lid ?: 0, roomUser?.user?.uid ?: return) {
            // The panel is dismissed only from the success callback that inviteToLounge passes to
            // its job.
            launchInCoroutine {
                _dismissPanel.emit("invite_member_join_lounge")
            }
        }
    }
    

    fun inviteOrderSong(){
        // Sends the same micInvite request that giveMicToUser sends, so the panel closes even when
        // there is no uid.
        roomUser?.user?.uid?.let { micInvite(it) }
        UmengLogger.logUmengLabel("ktv_room", "click_user_Invite_order")
        launchInCoroutine {
            _dismissPanel.emit("invite_order_song")
        }
    }
    

    fun micForceCancelRequest(){
        // The force-cancel is sent only with a uid, but the dismissal always happens.
        roomUser?.user?.uid?.let {
            micForceCancelReq(it)
        }
        launchInCoroutine {
            _dismissPanel.emit("micro_force_cancel_request")
        }
    }
    

    fun micForceCancelReq(uid:String){
        roomRepository.micForceCancel(uid)
    }
    

    //取消请求上麦
    fun matchCancelRequest(){
        // Cancels the logged-in user's own chat-mic request. On response their local mic status
        // becomes 0 and the panel closes.
        cancelRequestChatMic(object :RequestListener{
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                updateMeMicStatus(0)
                launchInCoroutine {
                    _dismissPanel.emit("match_cancel_request")
                }
            }
        })

    }

    //邀请匹配麦
    fun matchInviteJoin(){
        // chatStatus 2 marks the member as queued, which blocks the invite with a toast. A null or
        // any other status sends the invite, and the panel closes only on the socket response.
        var inQueue = 0
        inQueue = if(roomUser?.chatStatus != null){
            if(roomUser!!.chatStatus!! == 2) 1 else 0
        }else {
            0
        }

        if(inQueue!=0){
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_t_cant_invite))
            }
        }else{
            roomUser?.user?.uid?.let{
                inviteChatMic(it,object :RequestListener{
                    override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                        launchInCoroutine {
                            _dismissPanel.emit("match_invite_join")
                        }
                    }

                })
            }
        }
    }

    //取消麦
    fun matchExit(){
        // Forces the member off the chat mic. The panel closes only on response, and a member with
        // no uid triggers nothing.
        roomUser?.user?.uid?.let {
            forceChatMicOff(it,object :RequestListener{
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    launchInCoroutine {
                        _dismissPanel.emit("match_exit")
                    }
                }

            })
        }
    }

    fun inviteToLounge(roomId:String, loungeId:Long, inviteUid:String, success: (() -> Unit)?) {
        // The job runs in a coroutine, and success is handed to it to call.
        launchInCoroutine(block = InviteToLoungeJob(inviteUid, this@KtvUserDetailViewModel, roomId, loungeId, success))
    }

    fun isFamilyRoom(): Boolean {
        return roomRepository.family != null
    }

    fun isMatchGameStarting(): Boolean {
        // Any non-null match state in a match room counts as starting.
        return isMatch() && roomRepository.matchState != null
    }

    fun isMatch() = roomRepository.isMatchRoom()

    fun isMatchGameStateMatching():Boolean {
        // Only MatchStart or MatchSuccess count as matching; other match states and non-match
        // rooms give false.
        return isMatch() && roomRepository.matchState != null && (roomRepository.matchState is MatchState.MatchStart || roomRepository.matchState is MatchState.MatchSuccess)
    }

    fun kickOff(uid:String, listener: RequestListener) {
        roomRepository.kickOff(uid,listener)
    }

    /**
     * Compares the repository's owner uid with the logged-in account's uid, which is null when
     * logged out.
     */
    fun mineIsOwner() = roomRepository.getOwnerUid() == AccountManager.currentUser?.uid
   

    fun micInvite(uid:String){
        roomRepository.micInvite(uid)
    }

    fun modifyFollowEnable(enable: Boolean) {
        followEnable = enable
    }

    /**
     * Owner only. If the member is presenter, the presenter is cleared by passing "". Otherwise
     * the member becomes presenter only when the current presenter uid is null, empty or blank; an
     * existing presenter gives a toast instead.
     */
    fun modifyOfficialPresenterByOwner() {
        if (mineIsOwner()) {
            if (checkCurrentUserIsPresenter()){
                updateInfo(roomId, "")
                launchInCoroutine {
                    _dismissPanel.emit("modify_official_presenter_by_owner")
                }
            }else{
                val presenter = presenter
                if (presenter?.uid.isNullOrBlank()){
                    val roomId = roomId
                    val uid = roomUser?.user?.uid
                    updateInfo(roomId, uid)
                    launchInCoroutine {
                        _dismissPanel.emit("modify_official_presenter_by_owner")
                    }
                }else{
                    launchInCoroutine {
                        _toast.emit(Pair(null, R.string.ktv_live_current_presenter_already_exists))
                    }
                }

            }
        }
    }

    /**
     * If the member is already presenter, the method logs and asks for the remove-MC dialog.
     * Otherwise an owner who is also presenter, or any non-owner, goes to checkInviteMc, while an
     * owner who is not presenter gets the failed-invite toast.
     */
    fun modifyPresenterByOwner() {
        if (checkCurrentUserIsPresenter()) {
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = ownerUid
            hashMap["to_uid"] = "${roomUser?.user?.uid}"
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_show", hashMap
            )
            launchInCoroutine {
                _removeMCDialog.emit(true)
                _dismissPanel.emit("modify_presenter_by_owner")
            }
        } else if (mineIsOwner()) {
            if (checkLoginUserIsPresenter()) {
                checkInviteMc()
            } else {
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_live_failed_invite_mc))
                }

            }
        } else {
            checkInviteMc()
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult suppression covers.
     * Success goes through removeBlackSomeoneSuccess and errors go to FollowErrorHandler2.
     */
    @SuppressLint("CheckResult")
    fun removeBlackSomeone(user: User, success: () -> Unit) {
        HttpManager.getApi().removeBlackList(RemoveBlackRequest(user.uid))
            .unwrapOnMainThread()
            .subscribe(
                { removeBlackSomeoneSuccess(user, success, it) },
                FollowErrorHandler2(user)
            )
    }

    /** The unblock was confirmed: logged as an unblock, a toast, then the caller's success. */
    private fun removeBlackSomeoneSuccess(user: User, success: () -> Unit, result: Any?) {
        com.telmezo.android.renvolix.common.log.DebugLog.logUser(user.uid, isBlack = false)
        toastAppResourceDefault(R.string.cancel_block_tip)
        success()
    }

    /**
     * With resume and a member uid, an owner, or a presenter acting on a non-owner, forces the
     * member off the mic; otherwise the logged-in user's own mic-off is sent. It logs the same
     * labels as endSingBySelfOnSinging.
     */
    fun resumeMicroBySelfOnSinging(resume: Boolean) {
        if (resume) {
            roomUser?.user?.uid?.let {
                if (mineIsOwner() || checkLoginUserIsPresenter() && !checkCurrentUserIsOwner()) {
                    forceMicOff(it)
                } else {
                    wsMicOff()
                }
            }
            AnalyticsTracker.logLabelEvent("room_sing_finish", "click_finish")
        } else {
            AnalyticsTracker.logLabelEvent("room_sing_finish", "click_cancel")
        }
    }

    /**
     * true sends the revoke request and logs "agree"; false only logs "reject". Both log maps use
     * the repository room id.
     */
    fun revokeMC(isRevoke: Boolean) {
        if (isRevoke) {
            roomRepository.revokeMcRequest()
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = ownerUid
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            hashMap["btn_name"] = "agree"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_click", hashMap
            )
        } else {
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = ownerUid
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            hashMap["btn_name"] = "reject"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_click", hashMap
            )
        }
    }

    fun sendFollowEvent(uid: String) {
        roomRepository.followUser(uid)
    }

    /**
     * Requires login. Only an explicit inRoom false blocks the panel, so null passes. The gift
     * panel event and the click log both happen after these checks.
     */
    fun sendGift() {
        if (!AccountManager.isLoggedIn()) {
            launchInCoroutine {
                _gotoLogin.emit(true)
            }
            return
        }
        if (roomUser?.inRoom == false) {
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_live_out_of_room))
            }
            return
        }
        //显示gift
        launchInCoroutine {
            val user = roomUser?.user
            val type = roomType
            val status = roomRepository.currentLiveRoomStatus()
            // authPolicy is null when the repository reports no current live status.
            _giftPanel.emit(Triple(user, type, status?.authPolicy))
        }
        val hashMap = HashMap<String, String>()
        hashMap["room_id"] = getRoomId()
        hashMap["position"] = LiveRoomRepository.roomPosition
        UmengLogger.logUmengExtra(
            "ktv_room", "click_user_gift", hashMap
        )
    }

    /**
     * Sends the same request as unSetAdmin but through ResponseUnwrapper. success is required
     * here, and the failure handler is empty.
     */
    fun setAdmin(loungeId: Long, uids: List<String>, operate: Int, success: () -> Unit) {
        launchInCoroutine {
            val resp = repository.operateLoungeManagers(loungeId, uids, 2, operate)
            ResponseUnwrapper.unwrapHttpResponse(
                response = resp,
                onSuccess = { success() },
                onFailure = { }
            )
        }
    }

    fun showAvatar() {
        launchInCoroutine {
            // Emits nothing when the member, its user or its avatar value is missing.
            roomUser?.user?.avatarUrl?.let { avatarUrl ->
                _avatarInfoDialog.emit(avatarUrl)
            }
        }
    }

    /**
     * The three cancel-reservation prompts log the same click event and differ only in which
     * dialog flow they raise.
     */
    fun showCancelSongReserveBySelfOnNormal() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnNormalDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showCancelSongReserveBySelfOnSingingNoRoomSong() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnSingingNoRoomSongDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showCancelSongReserveBySelfOnWaiting() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnWaitingDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showChatMicroMuteOn() {
        launchInCoroutine {
            _micMuteDialog.emit(true)
        }
    }

    fun showEndSingBySelfOnSinging() {
        launchInCoroutine {
            _endSingBySelfOnSingingDialog.emit(true)
        }
    }

    /**
     * The popup is logged inside the coroutine, before the dialog event is emitted.
     */
    fun showInviteChatMicroOffDialog() {
        launchInCoroutine {
            AnalyticsTracker.logEvent(
                event = "popup",
                label = "pop",
                extra = hashMapOf<String, String>().also {
                    it["owner_id"] = ownerUid
                    it["t_uid"] = roomUser?.user?.uid ?: ""
                    it["room_id"] = roomId
                    it["lid"] = roomLevel?.lid.toString()
                    it["popup_name"] = "ktv_chat_quitted_confirm"
                }
            )
            _inviteChatMicOffDialog.emit(true)
        }
    }
}
