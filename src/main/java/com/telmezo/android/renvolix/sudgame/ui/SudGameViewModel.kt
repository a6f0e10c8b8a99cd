/*
 * Connects a game-room repository to the screen. At construction it subscribes to the repository's
 * flows and re-posts each value into the LiveData, SharedFlow and StateFlow fields the UI
 * observes, and it derives a few decisions of its own, such as one-time hint bubbles and the
 * quick-send gift target. In the other direction, many public methods pass a user action or a
 * query straight to the repository, which holds the room, seat, mic and game state; this class
 * keeps only UI flags. As the repository's socket and game callback, it turns incoming gifts into
 * slot, effect and avatar-reward displays. Lifecycle events pause and resume the game, and
 * onCleared releases the repository, which reset reuses before it rebuilds the config for another
 * room.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import anim.MicVolumeAnimator
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.sudgame.SudGameHelper
import com.telmezo.android.renvolix.sudgame.bean.GameOver
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomInfo
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.repository.SudGameCallback
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.sudgame.trtc.SudGameService
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.postUnPeekValueIfChanged
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.toPair
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import effect.EffectGift
import effect.GiftUserMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import socket.SocketListener
import tech.renlefen.mgp.core.ISudFSMStateHandle
import tech.renlefen.mgp.wrapper.state.SudMgState
import timber.log.Timber
import java.util.UUID

/**
 * Implements SocketListener and SudGameCallback so the repository can call back into it:
 * collectWsState and wsJoinRoom hand this instance to the repository as that listener.
 */
class SudGameViewModel(
    var mRepository: SudGameRepository, val avatarRepository: AvatarRepository2,
) : ViewModelWithExceptionHandler(), LifecycleObserver, SocketListener, SudGameCallback {

    var hasClickQuickGiftBtn = false
    /**
     * While true, mic-enable changes never raise hint bubble 4; it is reset to false when a game
     * ends and in onCleared.
     */
    var isMicTipsShowed: Boolean = false
    /**
     * Wall-clock milliseconds of the last mic open. Zero means no open has been recorded, and in
     * that case closing the mic logs no duration.
     */
    var micOpenStartTime = 0L
    /**
     * Raised only when a game ends while the game is UNO, and lowered in onCleared.
     */
    var needCheckCoinOrStickEnough = false
    var relayGiftEndTime: Long? = null

    val gameViewLiveData = MutableLiveData<View>()
    val wsJoinRoomResultLiveData = UnPeekLiveData<Boolean>()
    val getGameViewInfoLiveData = MutableLiveData<ISudFSMStateHandle>()
    val gameStateLiveData = MutableLiveData<Int>()
    /**
     * Starts at -1, a value that isAudience counts as audience; later values come from the
     * repository's play-state flow.
     */
    val selfPlayStateLiveData = MutableLiveData(-1)
    val selfMicStateLiveData = MutableLiveData<Boolean>()
    val gamePlayerMicVolumeLiveData = MutableLiveData<HashMap<String, Float>>()
    val paintStatusLiveData = MutableLiveData<Boolean>()
    val finishActivityLiveData = UnPeekLiveData<Boolean>()
    val roomUpTimeLiveData = MutableLiveData<Long>()

    val showCountDownLiveData = UnPeekLiveData<Int>()
    val userIconClickLiveData = UnPeekLiveData<String>()
    val gameMatchResultLiveData = UnPeekLiveData<SudGameRoom>()
    val roomUsersLiveData = MutableLiveData<List<GameUser>>()
    val audiencesLiveData = MutableLiveData<List<GameUser>>()
    val showGameOverLiveData = UnPeekLiveData<GameOver>()
    val gameInitSuccessLiveData = UnPeekLiveData<Boolean>()
    val checkGameTicketLiveData = UnPeekLiveData<Pair<Boolean, Int>>()

    // 房间人数
    val roomUserCountLiveData = MutableLiveData<Int>()

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    val gifOnHeadLiveData: LiveData<LiveRoomChatData> = mRepository.wsLiveChatFlow.asLiveData()
    /**
     * Built with this view model; wsJoinRoom hands it to the repository, and onCleared unbinds it.
     */
    val chatMsgHelper = SudGameChatMsgHelper(this)
    val chatViewInflate = MutableLiveData<Boolean>()

    // 特效礼物
    val showEffectGift = QueuedMutableLiveData<EffectGift?>()
    val showSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()
    // 情绪特效
    val liveMoodEffect = QueuedMutableLiveData<Int?>()

    val showReceiveThanks = MutableLiveData(false)

    val relayGiftId = MutableLiveData<Long>()
    val relayItems = MutableLiveData<List<RelayItem>>()
    val relayLeftTime = MutableLiveData<Long>()

    val showHeartGiftQuickSend = MutableLiveData<Boolean>()

    val showPushGuideLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Each one-time hint flag is read from the tip_record preferences once, at construction; a
     * stored 1 means the hint was already shown.
     */
    private var showedHintSpy1 = StoragePrefs.getPreferences("tip_record").getInt("sud_game_spy_1", 0) == 1
    private var showedHintSpy2 = StoragePrefs.getPreferences("tip_record").getInt("sud_game_spy_2", 0) == 1
    private var showedHintUNO = StoragePrefs.getPreferences("tip_record").getInt("sud_game_uno", 0) == 1

    /**
     * These flows have no replay, so a value emitted while nothing collects is not delivered to
     * later collectors.
     */
    private val _showHintBubble1 = MutableSharedFlow<Boolean>()
    val showHintBubble1: SharedFlow<Boolean> = _showHintBubble1
    private val _showHintBubble2 = MutableSharedFlow<Boolean>()
    val showHintBubble2: SharedFlow<Boolean> = _showHintBubble2
    private val _showHintBubble3 = MutableSharedFlow<Boolean>()
    val showHintBubble3: SharedFlow<Boolean> = _showHintBubble3
    private val _showHintBubble4 = MutableSharedFlow<Boolean>()
    val showHintBubble4: SharedFlow<Boolean> = _showHintBubble4

    /**
     * Internal so that helpers in the module can emit too. The Int in the pair is 0 for a
     * capsule-toy reward and 1 for a single-clothing reward, as set in showGiftAnimation.
     */
    internal val _showAvatarAwardGiftReceive = MutableSharedFlow<Pair<AvatarClothesEggDetailBean, Int>>()
    val showAvatarAwardGiftReceive: SharedFlow<Pair<AvatarClothesEggDetailBean, Int>> =
        _showAvatarAwardGiftReceive.asSharedFlow()

    /**
     * Holds the user a quick gift would go to, or null when there is none. It is cleared whenever
     * the game state is not 2 and whenever the turn passes to the current account.
     */
    private val _quickSendUiState = MutableStateFlow<User?>(null)
    val quickSendUiState: StateFlow<User?> = _quickSendUiState

    val matchRoomErrorLiveData = UnPeekLiveData<Throwable>()

    /**
     * One animator per string key; clearMicVolumViews clears them all and turns canShowMicVolume
     * off.
     */
    var micVolumeAnimators = hashMapOf<String, MicVolumeAnimator>()
    var canShowMicVolume = true

    /**
     * Carries the visibility of the input dialog that controlInputToggleEvent reports.
     */
    internal val _isDialogShowData = MutableSharedFlow<Boolean>()

    val isDialogShowData: SharedFlow<Boolean> = _isDialogShowData

    init {
        // Collectors start during construction, so the repository's flows are observed before any
        // of the setup methods such as wsJoinRoom run.
        handleFlow()
    }

    /**
     * Subscribes to every repository flow within viewModelScope, so all collection stops when the
     * view model is cleared. Most collectors only re-post the value on the main thread; the
     * play-state, boolean-state, mic, game-over and turn collectors also apply the rules commented
     * below.
     */
    private fun handleFlow() {
        mRepository.pageLoadFlow.collectFlow(viewModelScope) {
            wsJoinRoomResultLiveData.postMainUnPeekValue(it)
        }

        mRepository.gameViewFlow.collectFlow(viewModelScope) {
            gameViewLiveData.postMainLiveValue(it)
        }

        mRepository.handleFlow.collectFlow(viewModelScope) {
            getGameViewInfoLiveData.postMainLiveValue(it)
        }

        mRepository.gameStateFlow.collectFlow(viewModelScope) {
            // Any game state other than 2 clears the quick-send target before the state is posted,
            // so observers of both never see a stale target for the new state.
            if (it != 2) {
                _quickSendUiState.value = null
            }
            gameStateLiveData.postMainLiveValue(it)
        }

        mRepository.requestErrorFlow.collectFlow(viewModelScope) {
            matchRoomErrorLiveData.postMainUnPeekValue(it)
        }

        mRepository.playStateFlow.collectFlow(viewModelScope) { playState ->
            selfPlayStateLiveData.postValueIfChanged(playState)

            // Bubble 1 fires at most once per install: it needs a who-is-spy game, a play state of
            // 3 and a stored flag that is still unset.
            if (!showedHintSpy1 && isGameSpy() && isSelfGaming()) {
                showedHintSpy1 = true
                // The in-memory flag is set before the asynchronous apply, so later emissions in
                // this instance skip the hint even if the preference write has not finished.
                StoragePrefs.getPreferences("tip_record").edit()
                    .putInt("sud_game_spy_1", 1)
                    .apply()

                _showHintBubble1.emit(true)
            }
        }

        // The emitted value itself is ignored: every emission re-checks the spy and UNO hints, and
        // each is shown at most once per install.
        mRepository.booleanStateFlow.collectFlow(viewModelScope) {
            if (!showedHintSpy2 && isGameSpy()) {
                showedHintSpy2 = true
                StoragePrefs.getPreferences("tip_record").edit()
                    .putInt("sud_game_spy_2", 1)
                    .apply()

                _showHintBubble2.emit(true)
            }
            if (!showedHintUNO && isGameUNO()) {
                showedHintUNO = true
                StoragePrefs.getPreferences("tip_record").edit()
                    .putInt("sud_game_uno", 1)
                    .apply()

                _showHintBubble3.emit(true)
            }
        }

        // Example: the mic becomes enabled while play state is 3 and the user is not painting. If
        // selfMicStateLiveData has never been set, its value is null, canClickMic is true, and
        // bubble 4 is emitted.
        mRepository.micEnabledFlow.collectFlow(viewModelScope) { isEnable ->
            if (!isMicTipsShowed) {
                val isInGame = isSelfGaming()
                val canSpeak = isEnable && !isSelfPainting()
                // The mic counts as clickable when the current mic state is false or unknown, so
                // the hint only appears while the mic is off.
                val canClickMic = selfMicStateLiveData.value?.not() ?: true
                if (isInGame && canSpeak && canClickMic) {
                    _showHintBubble4.emit(true)
                }
            }
        }

        mRepository.micStateSharedFlow.collectFlow(viewModelScope) {
            selfMicStateLiveData.postMainLiveValue(it)
        }

        mRepository.roomUpTimeFlow.collectFlow(viewModelScope) {
            roomUpTimeLiveData.postMainLiveValue(it)
        }

        mRepository.seatStateFlow.collectFlow(viewModelScope) {
            showCountDownLiveData.postUnPeekValueIfChanged(it)
        }

        mRepository.roomSharedFlow.collectFlow(viewModelScope) {
            gameMatchResultLiveData.postMainUnPeekValue(it)
        }

        mRepository.gameCodeFlow.collectFlow(viewModelScope) {
            userIconClickLiveData.postMainUnPeekValue(it)
        }

        mRepository.gameUsersFlow.collectFlow(viewModelScope) {
            roomUsersLiveData.postMainLiveValue(it)
        }

        mRepository.topUsersFlow.collectFlow(viewModelScope) {
            audiencesLiveData.postMainLiveValue(it)
        }

        // After posting the result, the game-over handler re-arms the mic hint and requests a
        // ticket for the seat pair (false, 0). For UNO games it also marks that coins or sticks
        // must be checked.
        mRepository.gameOverFlow.collectFlow(viewModelScope) {
            showGameOverLiveData.postMainUnPeekValue(it)
            if (isGameUNO()) {
                needCheckCoinOrStickEnough = true
            }
            isMicTipsShowed = false
            mRepository.requestGameTicket(toPair(false, 0))
        }
        mRepository.gameJoinFlow.collectFlow(viewModelScope) {
            gameInitSuccessLiveData.postMainUnPeekValue(it)
        }
        mRepository.seatFlow.collectFlow(viewModelScope) {
            checkGameTicketLiveData.postMainUnPeekValue(it)
        }

        // Outside game state 2, any turn change clears the target. Otherwise the target is cleared
        // when the turn is the current account and set when it is someone else; if neither check
        // matches, the value is left as it is.
        mRepository.turnUserChangeFlow.collectFlow(viewModelScope) {
            if (mRepository.gameState != 2) {
                _quickSendUiState.value = null
                return@collectFlow
            }
            when {
                AccountManager.instance.isSameUser(it?.user) -> {
                    _quickSendUiState.value = null
                }

                AccountManager.instance.isDifferentUser(it?.user) -> {
                    _quickSendUiState.value = it?.user
                }
            }
        }

        mRepository.roomUserCountFlow.collectFlow(viewModelScope) {
            roomUserCountLiveData.postMainLiveValue(it)
        }

        mRepository.playerVolumeFlow.collectFlow(viewModelScope) {
            gamePlayerMicVolumeLiveData.postMainLiveValue(it)
        }
    }

    /**
     * The emit suspends, so it runs in a coroutine, and the caller returns immediately.
     */
    fun controlInputToggleEvent(e: VisibilityFlag) {
        launchInCoroutine {
            _isDialogShowData.emit(e.isVisible)
        }
    }

    /**
     * Turns volume display off before clearing, so later volume updates can check canShowMicVolume
     * and skip the animators.
     */
    fun clearMicVolumViews() {
        canShowMicVolume = false
        for ((_, animator) in micVolumeAnimators) {
            animator.clear()
        }
    }

    /**
     * Passes the received gift's own id and isSeries false, so the new-combo branch in
     * showGiftAnimation is not taken from this path.
     */
    override fun onShowGiftAnimation(giftData: LiveGiftReceive, size: Int) {
        showGiftAnimation(giftData.giftId, giftData, false)
    }

    /**
     * Builds one slot-gift entry from the received gift. It then may fetch an avatar reward for
     * the receiving account and may post a full-screen effect. The repeat count defaults to 1 when
     * no gift statistics are present, and isFirst is true only when actionType is 1.
     */
    private fun showGiftAnimation(
        giftId: Long, giftData: LiveGiftReceive,
        isSeries: Boolean? = false, isLastItem: Boolean? = false
    ) {
        val giftCount = giftData.giftCount
        var groupId = giftData.groupId
        var totalCount = giftData.extra?.giftStat?.accDays ?: 1
        var isFirst = (giftData.extra?.actionType ?: 0) == 1
        // Only for series gifts: the last item of a reached series forces the count to 360. If
        // giftId differs from the received gift's id, the entry gets a fresh random group id and
        // isFirst is false, so it is shown as a new combo.
        if (isSeries == true) {
            if (giftData.extra?.isSeriesReached == true && isLastItem == true) {
                totalCount = 360
            }
            val isNewCombo = giftId != giftData.giftId
            if (isNewCombo) {
                groupId = UUID.randomUUID().toString()
                isFirst = false
            }
        }
        showSlotGift.postValue(
            LiveRoomGiftGroup.GiftShowBean(
                GiftUserMapper.toGiftUser(giftData.fromUser),
                GiftUserMapper.toGiftUser(giftData.toUser),
                giftId, giftCount, groupId, totalCount, 1, isFirst
            )
        )
        // Avatar rewards are fetched only when avatars are enabled in the client config, a
        // non-blank txId is present and the gift was sent to the current account. A failed fetch
        // is ignored.
        if (giftData.extra?.giftSource == "avatar_capsule_toy" &&
            ClientConfigManager.config.avatarVersionAvailable()
        ) {
            val txId = giftData.extra?.txId
            if (!txId.isNullOrBlank() && giftData.toUser.uid == AccountManager.instance.currentUid()) {
                giftData.extra?.txId?.let { id ->
                    launchInCoroutine {
                        val response = avatarRepository.fetchClothesEggDetail(id)
                        ResponseUnwrapper.handle(
                            response,
                            { _showAvatarAwardGiftReceive.emit(it to 0) },
                            {}
                        )
                    }
                }
            }
        }
        if (giftData.extra?.giftSource == "avatar_single_clothing" &&
            ClientConfigManager.config.avatarVersionAvailable()
        ) {
            val txId = giftData.extra?.txId
            if (!txId.isNullOrBlank() && giftData.toUser.uid == AccountManager.instance.currentUid()) {
                giftData.extra?.txId?.let { id ->
                    launchInCoroutine {
                        val response = avatarRepository.fetchSingleClothingDetail(id, 1)
                        ResponseUnwrapper.handle(
                            response,
                            { _showAvatarAwardGiftReceive.emit(it to 1) },
                            {}
                        )
                    }
                }
            }
        }
        // The effect uses the configured video id for the gift, or -1 when no gift config exists.
        // Gift 5003 also queues mood effect 3 before the effect is posted.
        if (GiftManager.getInstance().isEffectGift(giftId, giftData.fromUser.uid)) {
            if (giftId == 5003L) {
                liveMoodEffect.postValue(3)
            }
            // 播放礼物对应特效
            showEffectGift.postValue(
                EffectGift(
                    ClientConfigManager.config.giftConfig?.getVideoIdByGiftId(giftId) ?: -1L,
                    giftId,
                    giftData.fromUser,
                    giftData.toUser,
                    giftData.extra?.aigcUrl?.firstValidUrl,
                )
            )
            DebugLog.log(
                Timber.tag("gift_series"),
                "postValue==> ${giftData.extra?.displayGiftIds} current:${giftData.giftId}"
            )
        }
    }

    override fun showReceiveThanks() {
        showReceiveThanks.postValue(true)
    }

    override fun onSocketConnected() {
    }

    override fun onSocketDisconnected() {
    }

    fun getIsManualCloseMic(): Boolean = mRepository.isManualMode

    /**
     * A null context or a null user returns without doing anything.
     */
    fun onClickUser(context: Context?, user: User?) {
        val u = user ?: return
        val context1 = context ?: return
        showUserFragment(context1, u)
    }

    /**
     * The detail fragment needs a FragmentActivity; any other context is silently ignored.
     */
    fun showUserFragment(context: Context?, user: User?) {
        if (user == null) return
        (context as? FragmentActivity)?.let {
            SudGameUserDetailFragment.show(it, user.uid)
        }
    }

    fun addAiPlayer() {
        mRepository.addAiPlayer()
    }

    fun changeGameMode(mode: Int) {
        mRepository.notifyGameMode(mode)
    }

    /**
     * The repository toggles capture first. Example: the mic opens at 1000 ms and closes at 6000
     * ms, so a duration of 5000 ms is logged. A close with no recorded open (start time 0) logs
     * nothing.
     */
    fun changeTrtcMicState(state: Boolean) {
        mRepository.setCaptureEnabled(state)
        if (state) {
            micOpenStartTime = System.currentTimeMillis()
            InteractiveGameLog.instance.logMicOpen()
        } else if (micOpenStartTime > 0) {
            val now = System.currentTimeMillis()
            val duration = now - micOpenStartTime
            InteractiveGameLog.instance.logMicClose(duration)
        }
    }

    /**
     * When resources are missing, a download starts with data passed through and the method
     * returns false; callers must retry after the download instead of proceeding.
     */
    fun checkAvatarResourceReady(data: Triple<*, *, *>): Boolean {
        if (!avatarRepository.isResourceReady(false)) {
            avatarRepository.downloadResource(104, false, data)
            return false
        }
        return true
    }

    fun checkGameTicket(seat: Pair<Boolean, Int>) {
        mRepository.requestGameTicket(seat)
    }

    fun collectWsState() {
        mRepository.collectWsState(viewModelScope, this)
    }

    fun dismissToHome(): Boolean {
        return mRepository.isDismissToHome
    }

    fun getAudiences(): ArrayList<GameUser> {
        return mRepository.getIdleUsers()
    }

    fun getGameId(): String {
        return mRepository.gameId
    }

    fun getGameMode(): String {
        return mRepository.gameMode
    }

    fun getGameName(): String {
        return mRepository.gameTypeName
    }

    fun getGameState(): Int {
        return mRepository.gameState
    }

    fun getPlayers(): List<GameUser> {
        return mRepository.players
    }

    /**
     * Exposes the repository's mutable flow itself rather than a read-only view, so it is shared
     * with the repository.
     */
    fun giftMarqueeFlow(): MutableSharedFlow<LiveRoomChatData> = mRepository.liveChatFlow

    fun getUserPosition(uid: String): SudMgState.Position? {
        return mRepository.getPlayerPosition(uid)?.position
    }

    // Property forms of the getters below, as the dialogs and collectors read them.
    val roomId: String
        @JvmName("roomIdProperty") get() = getRoomId()
    val roomNId: Long
        @JvmName("roomNIdProperty") get() = getRoomNId()
    val roomInfo: SudGameRoomInfo?
        @JvmName("roomInfoProperty") get() = getRoomInfo()
    val gameMode: String
        @JvmName("gameModeProperty") get() = getGameMode()
    val gameName: String
        @JvmName("gameNameProperty") get() = getGameName()

    fun getRoomEffectOn(): Boolean {
        return mRepository.isEffectOn
    }

    fun getRoomId(): String {
        return mRepository.roomId
    }

    fun getRoomInfo(): SudGameRoomInfo? {
        return mRepository.roomInfo
    }

    fun getRoomNId(): Long {
        return mRepository.roomNid
    }

    fun getRoomUpTime(): Long {
        return mRepository.roomUpTime
    }

    fun getRoomUsers(): List<GameUser> {
        return mRepository.userList
    }

    fun getSelfMicState(): Boolean {
        return mRepository.isSelfMicOn
    }

    fun getSelfPlayState(): Int {
        return mRepository.playState
    }

    fun getUserCount(): Int {
        return mRepository.userCount
    }

    /**
     * If the turn is the current account's, the gift goes to the previous turn's user, which may
     * be null. Otherwise it goes to the current turn's user, falling back to the first room user,
     * and is null when the list is empty.
     */
    fun getUserForSendGift(): User? {
        val currentTurnUser = mRepository.currentTurnUser
        return if (AccountManager.instance.isSameUser(currentTurnUser?.user)) {
            mRepository.lastTurnUser?.user
        } else {
            currentTurnUser?.user ?: mRepository.userList.firstOrNull()?.user
        }
    }

    fun initGameConfig(
        roomId: String,
        gameId: String,
        gameMode: String,
        isCreateRoom: Boolean,
        autoSeat: Boolean,
        refer: String,
        dismissToHome: Boolean,
        logExtra: HashMap<String, String>?
    ) {
        mRepository.initGameConfig(roomId, gameId, gameMode, isCreateRoom, autoSeat, refer, dismissToHome, logExtra)
    }

    /**
     * Play states 0 and -1 both count as audience; -1 is also the value that reset puts back.
     */
    fun isAudience(): Boolean {
        return getSelfPlayState() == 0 || getSelfPlayState() == -1
    }

    fun isFullSeat() = mRepository.isPlayerCountFull

    fun isGameDrawGuess() = mRepository.isDrawGuessGame

    fun isGamePlaying() = mRepository.isGameRunning

    fun isGameSpy() = mRepository.isWhoIsSpy

    fun isGameUNO() = mRepository.isUnoGame

    fun isManualCreateRoom() = mRepository.isCreateRoom

    fun isMyTurn(): Boolean {
        return mRepository.isCurrentTurnSelf
    }

    fun isNormalRoom(): Boolean {
        return true
    }

    /**
     * A play state of 3 is what the spy hint and the mic hint require.
     */
    fun isSelfGaming(): Boolean {
        return getSelfPlayState() == 3
    }

    fun isSelfInGame(): Boolean {
        return mRepository.isSelfInRoom
    }

    fun isSelfPainting(): Boolean {
        return mRepository.isCurrentRoleSelf
    }

    /**
     * Leaves the game in the repository before notifying the shared helper that the room was left.
     */
    fun leaveRoom() {
        mRepository.leaveGame()
        SudGameHelper.instance.onLeaveRoom()
    }

    fun notifyGameViewInfo(handle: ISudFSMStateHandle, width: Int, height: Int) {
        mRepository.updateGameViewSize(handle, width, height)
    }

    /**
     * Besides the framework call, this method is also called directly by reset. It clears the
     * per-session flags, unbinds the chat helper and releases the repository.
     */
    override fun onCleared() {
        super.onCleared()
        isMicTipsShowed = false
        relayGiftEndTime = 0L
        micOpenStartTime = 0L
        chatMsgHelper.unbindFragment()
        needCheckCoinOrStickEnough = false
        mRepository.release()
    }

    fun sendFreeGiftWithRequestWallet(
        giftId: Long,
        tUid: String,
        giftCount: Int = 1,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit
    ) {
        mRepository.sendGiftWithWallet(
            this@SudGameViewModel.viewModelScope,
            giftId,
            tUid,
            giftCount,
            onError,
            onSuccess
        )
    }

    /**
     * Each call sends one gift with a fresh random id, tagged with the room's string and numeric
     * ids; msg is attached as content only when it is non-null. Both callbacks are optional, and a
     * null one is skipped.
     */
    @SuppressLint("CheckResult")
    fun sendPaidGift(
        giftId: Long, uid: String, msg: String? = null,
        success: (() -> Unit)? = null,
        fail: ((Throwable) -> Unit)? = null,
    ) {
        val request = SendPaidGiftRequest(
            UUID.randomUUID().toString(),
            giftId,
            1,
            uid,
            "gamex",
            mRepository.roomId,
            mRepository.roomNid,
        )
        msg?.let { request.content = it }
        GiftManager.getInstance().sendPaidGift(
            true, request, "sud_game", null,
            { fail?.invoke(it) },
            { success?.invoke() }
        )
    }

    /**
     * Runs on ON_START rather than ON_RESUME, so the game resumes as soon as the screen becomes
     * visible, and it is paused again on ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        mRepository.playGame()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mRepository.pauseGame()
    }

    fun readyGame(isReady: Boolean) {
        mRepository.syncReady(isReady)
    }

    /**
     * Releases the current session through onCleared, then re-initialises for the given room with
     * auto-seat on and the previous log extras. A null roomId, gameId or gameMode throws. The
     * listener and scope are registered again, and the play state is reset to -1.
     */
    fun reset(it: SudGameRoomInfo) {
        onCleared()
        initGameConfig(
            it.roomId!!, it.gameId!!, it.gameMode!!, false, true,
            "game_room_inside", false, mRepository.logExtra
        )
        mRepository.registerGameListener("reset")
        mRepository.initViewModelScope(viewModelScope)
        mRepository.updateSelfPlayState(-1)
    }

    fun seatGame(seat: Boolean, force: Boolean) {
        mRepository.leaveSeat(seat, force)
    }

    fun startGame() {
        mRepository.startGameIfCaption()
    }

    fun sudGameMatch() {
        mRepository.requestMatchWithUid()
    }

    fun toLoginActivity(context: Context) {
        // Does nothing for a logged-in account.
        if (AccountManager.instance.isLoggedIn) return
        LoginActivity.start(context, "ktv_room")
    }

    fun toastFlow(): SharedFlow<Int> = mRepository.toastFlow

    override fun notifyLivedata(room: SudGameRoomInfo?, roomJson: JSONObject?) {
        if (room == null) return
        TextUtils.equals(room.roomId, mRepository.roomId)
    }

    fun trtcEnterRoom(service: SudGameService, uid: String, roomId: String) {
        mRepository.bindGameService(service, uid, roomId)
    }

    fun updateManualCloseMic(manual: Boolean) {
        mRepository.setManualMode(manual)
    }

    fun updateRoomEffectOn(effectOn: Boolean) {
        mRepository.setEffectOn(effectOn)
    }

    fun updateSelfMicState(isOn: Boolean) {
        mRepository.setSelfMicState(isOn)
    }

    fun wsGetRoomInfo() {
        mRepository.registerRoomUsersListener()
    }

    /**
     * Message handling is started last, after the game listener, the socket listener, the chat
     * helper and the scope have been given to the repository.
     */
    fun wsJoinRoom() {
        mRepository.registerGameListener("join")
        mRepository.setWsMsgListener(this)
        mRepository.setChatMsgHelper(chatMsgHelper)
        mRepository.initViewModelScope(viewModelScope)
        mRepository.startHandleWsMessage(viewModelScope)
    }

}
