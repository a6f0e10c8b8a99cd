/*
 * Backs a user detail card and a paged user list in a game room, driven by flows from
 * SudGameRepository. Each non-null RoomUser arriving on roomUserSeqFlow becomes the current user
 * and is turned into avatar, panel, button and card-background states, which StateFlows hold for
 * the UI. One-off actions such as going to login, opening dialogs or the gift panel go out through
 * SharedFlows. Paging state (cursor, canloadMore) is updated by the page collector and read back
 * by requestRoomUsers, and initUserStatus sets the uid that getUserStatus and isSelf rely on.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment
import com.telmezo.android.renvolix.section.ktv.user.UserRoomDetailButtonAdapter
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.AvatarCardLogger
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.collectFlowIn
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.launchCoroutineIn
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.sqrt

class GameUsersViewModel(
    var mRepository: SudGameRepository,
    var avatarRepository: AvatarRepository2,
) : ViewModelWithExceptionHandler() {
    /**
     * Uid of the user whose card is open, set by initUserStatus; while null, getUserStatus does
     * nothing and isSelf compares against null.
     */
    var userStatusToUid: String? = null
    /**
     * Latest non-null user from roomUserSeqFlow, cleared by initUserStatus; the popup and action
     * handlers read it when they run, not when they are built.
     */
    private var roomUser: RoomUser? = null
    var onlyAudience: Boolean = false
    /**
     * Next-page cursor taken from the last page received; requestRoomUsers sends it and clears it
     * on refresh.
     */
    var cursor: String = ""
    /**
     * Turns false once a page arrives with no items, and only a refreshing requestRoomUsers sets
     * it back to true.
     */
    var canloadMore = true

    /**
     * Carries each page pair from the repository unchanged; the collector updates paging state
     * before posting it.
     */
    val gameUsersLiveData = MutableLiveData<Pair<GameUsers?, Boolean>>()

    /**
     * UnPeekLiveData, so an observer that subscribes later does not receive a follow result that
     * was already posted.
     */
    val followResultLiveData = UnPeekLiveData<Pair<User, Int>>()

    init {
        handleFlow()
    }

    /**
     * The StateFlows below keep the latest card state for any new collector; the SharedFlows from
     * _gotoLogin on have no replay, so an event emitted while nothing collects is dropped.
     */
    private val _panelUiState = MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?>(null)
    val panelUiState: StateFlow<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?> = _panelUiState

    private val _buttonList = MutableStateFlow<List<UserRoomDetailButtonAdapter.ButtonItem>>(emptyList())
    val buttonList: StateFlow<List<UserRoomDetailButtonAdapter.ButtonItem>> = _buttonList

    private val _userCardBgState = MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState?>(null)
    val userCardBgState = _userCardBgState.asStateFlow()

    private val _gotoLogin = MutableSharedFlow<Boolean>()
    val gotoLogin: SharedFlow<Boolean> = _gotoLogin

    private val _feedbackDialog = MutableSharedFlow<Pair<String, String>>()
    val feedbackDialog: SharedFlow<Pair<String, String>> = _feedbackDialog

    private val _liveRoomBlackDialog = MutableSharedFlow<Pair<User, Boolean>>()
    val liveRoomBlackDialog: SharedFlow<Pair<User, Boolean>> = _liveRoomBlackDialog

    private val _unfollowDialog = MutableSharedFlow<User>()
    val unfollowDialog: SharedFlow<User> = _unfollowDialog

    private val _giftPanel = MutableSharedFlow<Pair<User?, HashMap<String, String>>>()
    val giftPanel: SharedFlow<Pair<User?, HashMap<String, String>>> = _giftPanel

    private val _avatarUiState = MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState?>(null)
    val avatarUiState = _avatarUiState.asStateFlow()

    private fun handleFlow() {
        // A null page or one with zero items sets canloadMore to false; for example a page whose
        // nextCursor is 42 stores "42", and a missing cursor stores an empty string.
        mRepository.gameUsersPairFlow.collectFlowIn(viewModelScope) {
            val total = it.first?.items?.size ?: 0
            if (total == 0) {
                canloadMore = false
            }
            cursor = it.first?.pagination?.nextCursor?.toString() ?: ""
            gameUsersLiveData.postMainLiveValue(it)
        }

        mRepository.pairUserFlow.collectFlowIn(viewModelScope) {
            followResultLiveData.postMainUnPeekValue(it)
        }

        // Null emissions are skipped, so the previous card stays; each non-null user replaces
        // roomUser, logs a card show, then rebuilds all four UI states.
        viewModelScope.launchCoroutineIn {
            mRepository.roomUserSeqFlow.collect { user ->
                if (user != null) {
                    roomUser = user
                    AvatarCardLogger.logPersonCardShow(
                        "interactive_game",
                        roomUser?.user,
                        roomId
                    )
                    generateAvatarUiState(user, user.user?.avatar3dSwitch)
                    generateUiPanel(user)
                    generateButtonList(user)
                    generateUserCardBg(user)
                }
            }
        }
    }

    /**
     * Refreshes by re-requesting the status of userStatusToUid through getUserStatus.
     */
    fun updateFollow(relation: Int) {
        getUserStatus()
    }

    val roomId: String
        get() = mRepository.roomId

    val roomNid: Long
        get() = mRepository.roomNid

    val roomType: Int
        get() = 0

    /**
     * Compares the account with the uid passed to initUserStatus, not with the uid of roomUser.
     */
    private fun isSelf(): Boolean {
        return AccountManager.instance.isSameUid(userStatusToUid)
    }

    /**
     * The follow button, when present, always comes before the gift button; on one's own card both
     * are omitted and an empty list is emitted.
     */
    private fun generateButtonList(user: RoomUser) {
        launchInCoroutine {
            val newList = mutableListOf<UserRoomDetailButtonAdapter.ButtonItem>()
            generateFollowButtonData(user)?.let {
                newList.add(it)
            }
            generateGiftButtonData(user)?.let {
                newList.add(it)
            }

            _buttonList.emit(newList)
        }
    }

    /**
     * Own card gets no gift button; for every other user the same button is returned whatever the
     * user data.
     */
    private fun generateGiftButtonData(user: RoomUser): UserRoomDetailButtonAdapter.ButtonItem? {
        if (isSelf()) {
            return null
        }
        return UserRoomDetailButtonAdapter.ButtonItem(
            R.string.gift,
            R.drawable.user_detail_btn_gift_bg,
            1,
            3
        )
    }

    /**
     * Own card and official accounts get no follow button.
     */
    private fun generateFollowButtonData(user: RoomUser): UserRoomDetailButtonAdapter.ButtonItem? {
        if (isSelf()) {
            return null
        }
        if (user.user?.official == true) {
            return null
        }
        // The relation in extra takes priority over the top-level relation. 3 shows "mutual
        // follow", 1 shows "followed", and any other value, including null, shows "follow".
        return when (user.extra?.relation ?: user.relation) {
            3 -> {
                UserRoomDetailButtonAdapter.ButtonItem(
                    R.string.mutual_follow,
                    R.drawable.user_detail_btn_unfollow_bg,
                    3,
                    2
                )
            }
            1 -> {
                UserRoomDetailButtonAdapter.ButtonItem(
                    R.string.followed,
                    R.drawable.user_detail_btn_unfollow_bg,
                    3,
                    2
                )
            }
            else -> {
                UserRoomDetailButtonAdapter.ButtonItem(
                    R.string.mic_user_follow,
                    R.drawable.user_detail_btn_follow_bg,
                    1,
                    1
                )
            }
        }
    }

    /**
     * Missing values fall back to defaults: display id "ID:0", counts 0, constellation looked up
     * for 0. The panel receives the top-level relation, while the follow button prefers
     * extra.relation.
     */
    private fun generateUiPanel(roomUser: RoomUser) {
        launchInCoroutine {
            val showModify = AccountManager.instance.isDifferentUid(
                roomUser.user?.uid
            )

            val displayId = "ID:${roomUser.user?.displayId ?: 0}"

            val constellation = AccountManager.instance.getConstellationName(
                App.context,
                roomUser.user?.constellation ?: 0
            )

            val tags = roomUser.user?.tags

            val followCount = roomUser.extra?.followingCount ?: 0
            val followedCount = roomUser.extra?.followerCount ?: 0
            val gift = getFormatGiftCount(roomUser.extra?.gold ?: 0)

            val signature = roomUser.user?.signature

            val showRole = roomUser.user?.proType == 2

            val closeRelation = roomUser.closeRelation

            val relation = roomUser.relation

            val panelUiState = BaseUserRoomDetailFragment.UserRoomDetailPanelUiState(
                roomUser.user,
                showModify,
                displayId,
                constellation,
                tags,
                followCount,
                followedCount,
                gift,
                signature,
                showRole,
                closeRelation,
                relation
            )
            _panelUiState.emit(panelUiState)
        }
    }


    /**
     * When the user or the switch is null nothing is emitted, so the previous avatar state
     * remains.
     */
    private fun generateAvatarUiState(roomUser: RoomUser?, avatarSwitch: Avatar3dSwitch?) {
        roomUser?.user?.let { user ->
            launchInCoroutine {
                avatarSwitch?.let {
                    _avatarUiState.emit(
                        BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState(
                            user = user,
                            avatarSwitch = avatarSwitch
                        )
                    )
                }
            }
        }
    }

    /**
     * Formats with the default locale. Worked examples: 12345 gives "1.23" inside Song_Times1;
     * 123456 gives "12.3"; 12345678 passes the integer 1234; 150000000 gives "1.50" inside
     * Song_Times2; 9999 or any negative value is returned as plain digits.
     */
    private fun getFormatGiftCount(count: Int): String {
        return when {
            count in 10000..99999 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.2f", count.toFloat() / 10000)
                )
            }
            count in 100000..999999 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.1f", count.toFloat() / 10000)
                )
            }
            count in 1000000..99999999 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    count / 10000
                )
            }
            count in 100000000..Int.MAX_VALUE -> {
                String.format(
                    App.context.getString(R.string.Song_Times2),
                    String.format("%.2f", count.toFloat() / 100000000)
                )
            }
            else -> {
                count.toString()
            }
        }
    }

    /**
     * Does nothing when no uid has been set; the launched coroutine scope is passed to the
     * repository along with the uid.
     */
    fun getUserStatus() {
        val uid = userStatusToUid ?: return
        viewModelScope.launchCoroutineIn {
            mRepository.checkTUserRound(this, uid)
        }
    }

    /**
     * The image value is taken as is, so cardEndTime is simply completeCardsStatus.image or null.
     * The pair holds (has Christmas cards, every entry non-zero).
     */
    private fun generateUserCardBg(user: RoomUser) {
        val cardEndTime =
            if (user.completeCardsStatus?.image != null) {
                user.completeCardsStatus?.image
            } else {
                null
            }
        val isXMasComplete = if (user.xMasCardsStatus.isEmpty()) {
            Pair(false, false)
        } else {
            Pair(true, user.xMasCardsStatus.all { it != 0 })
        }

        // The Christmas card background is shown when all cards are collected, or when cards exist but no complete-card image is set
        val state = if (!isXMasComplete.second && (!isXMasComplete.first || cardEndTime != null)) {
            if (cardEndTime != null) {
                BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState(
                    2,
                    cardEndTime
                )
            } else {
                BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState(0)
            }
        } else {
            // Grid side is the truncated square root of the entry count (4 entries give 2, 5 give
            // 2), and the list holds indices whose value is exactly 1, so [1,2,1,1] gives [0,2,3].
            BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState(
                1,
                CarriageResourceManager.instanceLazy.getResourceUrl("user_card_carriage_bg"),
                Pair(
                    sqrt(user.xMasCardsStatus.size.toDouble()).toInt(),
                    ArrayList(user.xMasCardsStatus.mapIndexedNotNull { index, value ->
                        if (value == 1) {
                            index
                        } else {
                            null
                        }
                    })
                )
            )
        }

        // The state is computed synchronously; only the emission runs in a coroutine.
        launchInCoroutine {
            _userCardBgState.emit(state)
        }
    }

    /**
     * roomUser is cleared at once, while panel and button states are cleared in a coroutine;
     * avatar and card-background states are left as they are.
     */
    fun initUserStatus(tUid: String) {
        userStatusToUid = tUid
        roomUser = null
        viewModelScope.launchCoroutineIn {
            _panelUiState.emit(null)
            _buttonList.emit(emptyList())
        }
    }

    /**
     * On success the block is logged, a toast is shown and success is invoked; on failure it is
     * logged and a toast is shown, but success is not called.
     */
    @SuppressLint("CheckResult")
    fun removeBlackSomeone(user: User, success: () -> Unit) {
        HttpManager.instance.api.removeBlackList(RemoveBlackRequest(user.uid))
            .unwrapOnMainThread()
            .subscribe(
                {
                    DebugLog.logUser(user.uid, isBlack = false)
                    App.context.toastResourceDefault(R.string.cancel_block_tip)
                    success()
                },
                {
                    DebugLog.logUser(user.uid, isBlack = false, throwable = it)
                    App.context.toastResourceDefault(R.string.remove_black_error)
                }
            )
    }

    /**
     * The label is chosen once, from blackByMe at build time, but the click re-reads roomUser. The
     * click returns false when not logged in or when there is no user, otherwise true. Unblocking
     * calls the API directly and sets blackByMe to false on success, while blocking only opens a
     * dialog.
     */
    fun getPopupMoreShieldingButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        val text = if (roomUser?.blackByMe == true) {
            getAppString(R.string.black_list_remove)
        } else {
            getAppString(R.string.unlock_user)
        }
        return BaseUserRoomDetailFragment.PopupButtonUiState(
            isShow = true, text = text, onClick = {
                if (!AccountManager.instance.isLoggedIn()) {
                    launchInCoroutine {
                        _gotoLogin.emit(true)
                    }
                    false
                } else {
                    roomUser?.user?.let { user ->
                        if (roomUser?.blackByMe == true) {
                            removeBlackSomeone(user) {
                                roomUser?.blackByMe = false
                                UmengLogger.instance.logEvent("ktv_room", "click_user_unblock_success")
                            }
                        } else {
                            launchInCoroutine {
                                _liveRoomBlackDialog.emit(Pair(user, false))
                                UmengLogger.instance.logEvent("ktv_room", "click_user_block")
                            }
                        }
                        true
                    } ?: false
                }
            }
        )
    }

    /**
     * The click needs login and a user uid; it emits that uid with a JSON object holding room_id,
     * for example {"room_id":"r1"}, on the default coroutine launcher.
     */
    fun getPopupMoreReportButton(): BaseUserRoomDetailFragment.PopupButtonUiState? {
        return BaseUserRoomDetailFragment.PopupButtonUiState(
            isShow = true,
            text = null,
            onClick = {
                if (!AccountManager.instance.isLoggedIn()) {
                    launchInCoroutine {
                        _gotoLogin.emit(true)
                    }
                    false
                } else {
                    roomUser?.user?.uid?.let { uid ->
                        launchCoroutineDefault {
                            val info = mapOf(
                                "room_id" to mRepository.roomId
                            )
                            val infoStr = GsonUtils.instance.gson.toJson(info)
                            _feedbackDialog.emit(Pair(uid, infoStr))
                            UmengLogger.instance.logEvent("ktv_room", "click_report")
                        }
                        true
                    } ?: false
                }
            }
        )
    }

    /**
     * Login is required unless anonymous follow is enabled; the dialog is emitted only when a user
     * is present.
     */
    fun unfollowUser() {
        if (!AccountManager.instance.isLoggedIn()
            && !ClientConfigManager.instance.isAnonymousFollow()
        ) {
            launchInCoroutine { _gotoLogin.emit(true) }
            return
        }

        launchInCoroutine {
            roomUser?.user?.let {
                _unfollowDialog.emit(it)
            }
        }
    }

    /**
     * Passes the pair and refer straight to the repository without touching local state.
     */
    fun followUser(data: Pair<User, Int>, followRefer: String) {
        mRepository.follow(data, followRefer)
    }

    /**
     * Follows the current user with relation 0 and an empty source; success refreshes the status
     * and errors are shown as a toast.
     */
    fun followUser() {
        roomUser?.user?.let {
            mRepository.follow(
                data = Pair(it, 0),
                followFrom = "",
                onSuccess = {
                    updateFollow(it.first.relation ?: 0)
                },
                onError = {
                    App.context.toastErrorDefault(it)
                }
            )
        }
    }

    /**
     * Checks run in order: login, then presence in the room. Only an explicit false for inRoom
     * blocks; null passes. The path info carries room id, numeric id and game mode.
     */
    fun sendGift() {
        if (!AccountManager.instance.isLoggedIn()) {
            launchInCoroutine { _gotoLogin.emit(true) }
            return
        }
        if (roomUser?.inRoom == false) {
            launchInCoroutine {
                App.context.toastResourceDefault(R.string.sekara_room_user_offmic_toast)
            }
            return
        }
        val pathInfo = hashMapOf<String, String>().apply {
            put("target_id", roomId)
            put("target_nid", roomNid.toString())
            put("game_mode", mRepository.getGameMode())
        }

        launchInCoroutine {
            _giftPanel.emit(Pair(roomUser?.user, pathInfo))
        }
    }

    /**
     * Role is "audience" only when onlyAudience is set. A refresh clears the cursor and re-enables
     * loading; otherwise the last cursor and current canloadMore are sent, and the repository
     * receives both values.
     */
    fun requestRoomUsers(refresh: Boolean) {
        val role = if (onlyAudience) "audience" else ""
        var reload = false
        if (refresh) {
            cursor = ""
            reload = true
            canloadMore = true
        }
        mRepository.requestRoomUsers(role, cursor, reload, canloadMore)
    }
}
