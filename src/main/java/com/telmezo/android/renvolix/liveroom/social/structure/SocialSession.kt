/*
 * Holds the UI state of a room's social mode and keeps it current. At construction it starts
 * collectors on the view model's coroutine scope that watch the repository and view model,
 * re-derive a state and emit it into private mutable flows, which presenters read through the
 * public read-only flows and alias members. The vertical user list is the central shared state:
 * updateMicList rebuilds it whole, while the mic request, identity, emoji, sound and follow
 * updates change its elements in place and announce each change by list index through
 * userChangeEvent or userAddRemoveEvent. The start times recorded by putFirstShowGiftView decide
 * which gift view (series, accumulate, fire together) is active, and that choice gates the series,
 * relay and quick-send states. Dialog requests leave as keyed events on dialogEventFlow, and the
 * nested collector and sink classes forward repository counts, songs, status and enabled flags
 * back into the session.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.collection.ArrayMap
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.TruthOrDareSession
import com.telmezo.android.renvolix.liveroom.social.structure.view.AccumulateGiftData
import com.telmezo.android.renvolix.liveroom.social.structure.view.SeriesGiftData
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.isTypeOne
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.launchSafelyInMain
import com.telmezo.android.renvolix.utils.toPair
import com.telmezo.android.renvolix.utils.toTriple
import com.telmezo.basic.utils.TimeUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2
import app.liveroom2.ForceCloseBean
import app.liveroom2.LoungeFeatureFlags
import app.liveroom2.QuickSendGiftUiState
import app.liveroom2.SocialBehaveUiState
import app.liveroom2.SocialGameBean
import app.liveroom2.SocialGameChangeBean
import app.liveroom2.SocialReservedSongUiState
import app.liveroom2.StructureUiState
import app.liveroom2.VerticalUser
import socialui.getNormalState
import app.liveroom2.otherState
import typeface.CustomTypefaceSpan
import kotlin.math.max

/**
 * Constructing a session starts work at once: the init block launches every collector in the
 * model's coroutine scope, so a session should be created only once the model and repository are
 * ready to be read.
 */
class SocialSession(
    val model: LiveRoomViewModel,
    val roomRepository: LiveRoomRepository
) {
    // Other names the session's collectors use for the two above.
    val viewModel get() = model
    val roomRepository3 get() = roomRepository

    private suspend fun refreshViewerCount() {
    }

    private suspend fun refreshSongList() {
    }

    private fun refreshAccumulateState() {
    }

    fun getRoomRepository(): RoomRepository3 {
        TODO()
    }

    private fun getTagFlow(): FlowCollector<String> {
        TODO()
    }

    private fun getAccumulateShowFlow(): FlowCollector<Boolean?> {
        TODO()
    }

    /**
     * Collects the repository's viewer count for as long as the flow runs; distinctUntilChanged
     * keeps a repeated equal count from triggering another refresh.
     */
    class ViewerCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getViewerCountFlow().distinctUntilChanged().collect(ViewerCountSink(session))
        }

    }

    /**
     * Forwards each distinct count to the session; the count itself is not used, and the session
     * re-reads whatever refreshViewerCount needs.
     */
    class ViewerCountSink(private val session: SocialSession) : FlowCollector<Int> {
        suspend fun onCountChanged(roomCount: Int) {
            session.refreshViewerCount()
        }

        override suspend fun emit(value: Int) {
            onCountChanged(value)
        }
    }

    /**
     * Collects the room count the same way; repeated equal values are dropped before they reach
     * the sink.
     */
    class RoomCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getRoomCountFlow().distinctUntilChanged().collect(RoomCountSink(session))
        }

    }

    /**
     * A room count change runs the same refreshViewerCount as a viewer count change, so both
     * counts share one refresh.
     */
    class RoomCountSink(private val session: SocialSession) : FlowCollector<Int> {
        suspend fun onRoomCountChanged(roomCount: Int) {
            session.refreshViewerCount()
        }

        override suspend fun emit(value: Int) {
            onRoomCountChanged(value)
        }
    }

    /**
     * Collects the list count; only distinct values reach the sink.
     */
    class ListCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getListCountFlow().distinctUntilChanged().collect(ListCountSink(session))
        }

    }

    /**
     * Ignores the list count value and asks the session to refresh the song list.
     */
    class ListCountSink(private val session: SocialSession) : FlowCollector<Int> {
        suspend fun onListCountChanged(listCount: Int) {
            session.refreshSongList()
        }

        override suspend fun emit(value: Int) {
            onListCountChanged(value)
        }
    }

    /**
     * Collects the current song; a null song is a distinct value too and still reaches the sink.
     */
    class SongCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getSongFlow().distinctUntilChanged().collect(SongSink(session))
        }

    }

    /**
     * Any song change, including a change to null, runs the same song list refresh as a list count
     * change.
     */
    class SongSink(private val session: SocialSession) : FlowCollector<Song?> {
        suspend fun onSongChanged(song: Song?) {
            session.refreshSongList()
        }

        override suspend fun emit(value: Song?) {
            onSongChanged(value)
        }
    }

    /**
     * Unlike the other collectors, no distinctUntilChanged is applied here, so every status
     * emission is formatted and emitted again.
     */
    class StatusCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getStatusFlow().collect(StatusSink(session))
        }

    }

    /**
     * Turns a room status into the user-count tag text and emits it through the session's tag
     * collector.
     */
    class StatusSink(private val session: SocialSession) : FlowCollector<LiveRoomStatus?> {
        suspend fun onStatusChanged(status: LiveRoomStatus?) {
            val isPlayCountHidden = !session.getRoomRepository().isDisplayEnabled()

            // While display is disabled nothing is emitted, so the tag keeps whatever text it last
            // received.
            if (isPlayCountHidden) {
                return
            }

            // A null status or a null user count both show as "0".
            val userCount = status?.numUsers ?: 0

            // Counts of 10000 and above are shown in units of ten thousand
            val output = if (userCount >= 10000) {
                String.format(
                    App.context.getString(R.string.KTV_user_num_formate),
                    (userCount.toDouble() / 10000).toString()
                )
            } else {
                userCount.toString()
            }

            session.getTagFlow().emit(output)
        }

        override suspend fun emit(value: LiveRoomStatus?) {
            onStatusChanged(value)
        }
    }

    /**
     * Collects the enabled flag without de-duplication, so each emission re-emits the show state
     * and refreshes the accumulate state.
     */
    class EnabledCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getEnabledFlow().collect(EnabledSink(session))
        }

    }

    class EnabledSink(
        private val session: SocialSession
    ) : FlowCollector<Boolean> {
        /**
         * Enabled emits the display flag (true or false) while disabled emits null, so collectors
         * can tell "off" apart from "enabled but not displayed"; the accumulate refresh runs only
         * after that emit returns.
         */
        suspend fun onEnabledChanged(value: Boolean) {
            if (value) {
                val card = session.getRoomRepository().isDisplayEnabled()
                session.getAccumulateShowFlow().emit(card)
            } else {
                session.getAccumulateShowFlow().emit(null)
            }

            session.refreshAccumulateState()
        }

        override suspend fun emit(value: Boolean) {
            onEnabledChanged(value)
        }
    }

    @Volatile
    var newModeTimer: ForceCloseBean? = null

    /**
     * The game id the session last accepted; updateGameViewUiState pairs it with the newly read
     * game before replacing it, and resets it to null while social mode is off.
     */
    @Volatile
    private var currentGameId: String? = null

    /**
     * The game bean that goes with currentGameId; both are updated together.
     */
    @Volatile
    private var currentGame: SocialGameBean? = null

    /**
     * Built only on first access, from the same model and repository as this session.
     */
    val truthOrDareSession by lazy {
        TruthOrDareSession(model, roomRepository)
    }

    /**
     * Starts as the normal structure so collectors have a state before the first sub type arrives.
     */
    private val _sessionState = MutableStateFlow<StructureUiState?>(getNormalState())

    val sessionState: StateFlow<StructureUiState?> = _sessionState

    // The names the session-state collector and the gift presenter use for it.
    val sessionFlow: MutableStateFlow<StructureUiState?> get() = _sessionState

    fun sessionFlow(): StateFlow<StructureUiState?> = sessionState

    val socialStateFlow: StateFlow<StructureUiState?> get() = sessionState

    /** Emits once the new-room tips have all been shown (the hint presenter then schedules more). */
    val tipFinishFlow: Flow<Boolean> get() = model.newRoomTipShowFinish.filter { it }

    /**
     * The id of the current game, or null with no game or with social mode off; changeGameCall
     * compares requests against it.
     */
    private val _gameIdFlow = MutableStateFlow<String?>(null)

    val gameIdFlow: StateFlow<String?> = _gameIdFlow

    /**
     * Each game change as a bean holding the previously stored game and the newly read one; its
     * collector in init passes every value to logGameStats.
     */
    private val _gameChangeFlow = MutableStateFlow<SocialGameChangeBean?>(null)

    val gameChangeFlow: StateFlow<SocialGameChangeBean?> = _gameChangeFlow

    /**
     * Holds a default-constructed state until updateSocialBehaveUiState first runs.
     */
    private val _socialBehaveUiStateFlow = MutableStateFlow(SocialBehaveUiState())

    val socialBehaveUiStateFlow: StateFlow<SocialBehaveUiState> = _socialBehaveUiStateFlow

    // The gift presenter's reads of it: the box (traffic box group) shown, and the social mode
    // (its gift layout takes the social background).
    val shouldDisplayGroupFlow: Flow<Boolean?> get() = _socialBehaveUiStateFlow.map { it.isBox }

    val shouldHideVideoBackgroundFlow: Flow<Boolean?> get() = _socialBehaveUiStateFlow.map { it.isSocialMode }

    /**
     * Written only through changeQuickCommentShow and exposed as quickCommentShowFlow.
     */
    private val _quickCommentSendFlow = MutableStateFlow<Boolean>(false)

    val quickCommentShowFlow: StateFlow<Boolean> = _quickCommentSendFlow

    /**
     * Created with no replay and no buffer: an event emitted while nothing is collecting is lost,
     * and with collectors present emit suspends until each has taken it. Keys in use are
     * "new_mode_force_close", "game_list_dialog", "game_dismiss_dialog", "force_mute_dialog" and
     * "game_change_dialog".
     */
    private val _dialogEventChannel = MutableSharedFlow<Pair<String, Any?>>()

    val dialogEventFlow: SharedFlow<Pair<String, Any?>> = _dialogEventChannel

    /**
     * Fed by the init collector with the first entry of the repository's tag list, or "" when that
     * list is empty.
     */
    private val _tagFlow = MutableStateFlow("")

    val tagFlow: StateFlow<String> = _tagFlow

    /**
     * The vertical user list. updateMicList replaces it with a new list; every other method edits
     * its elements in place and reports the index, because changing a field inside the same list
     * makes the StateFlow emit nothing.
     */
    private val _vListFlow = MutableStateFlow<List<VerticalUser>?>(null)

    val userListFlow: StateFlow<List<VerticalUser>?> = _vListFlow

    /**
     * The list the presenter's list collector edits in place beside the adapter's own copy (every
     * list emitted here is built as a mutable list).
     */
    @Suppress("UNCHECKED_CAST")
    fun verticalUsers(): StateFlow<MutableList<VerticalUser>?> = _vListFlow as StateFlow<MutableList<VerticalUser>?>

    /**
     * Pairs of (index into the current list, what changed): null for a mic request toggle, or
     * "identity", "emoji_anim", "anim" or "follow". The index is only valid against the list that
     * was current when the event was sent.
     */
    private val _userChangeEvent = MutableSharedFlow<Pair<Int, String?>>()

    val userChangeEvent: SharedFlow<Pair<Int, String?>> = _userChangeEvent

    /**
     * Triples of (index, user, insert) asking the list collector to insert (true) or remove
     * (false) an entry; only the "mic_request" entry is added or removed this way, and the session
     * does not change its own list when it sends them.
     */
    private val _userAddRemoveEvent = MutableSharedFlow<Triple<Int, VerticalUser, Boolean>>()

    val userAddRemoveEvent: SharedFlow<Triple<Int, VerticalUser, Boolean>> = _userAddRemoveEvent

    /**
     * True or false when the lucky bag may show and reflects whether it is enabled; null when it
     * may not show at all.
     */
    private val _luckyFlow = MutableStateFlow<Boolean?>(null)

    val luckyFlow: StateFlow<Boolean?> = _luckyFlow

    private val _pkFlow = MutableStateFlow<Boolean?>(null)

    val pkFlow: StateFlow<Boolean?> = _pkFlow

    /**
     * A reserved-song card state, or null to hide the card.
     */
    private val _requestNewSongFlow = MutableStateFlow<SocialReservedSongUiState?>(null)

    val requestNewSongFlow: StateFlow<SocialReservedSongUiState?> = _requestNewSongFlow

    /**
     * Non-null while a social game shows; the quick-send, series and relay checks hide their views
     * in that case.
     */
    private val _socialGameFlow = MutableStateFlow<Boolean?>(null)

    val socialGameFlow: StateFlow<Boolean?> = _socialGameFlow

    /**
     * Non-null while a side game shows, with the same gating effect as the social game flow.
     */
    private val _sideGameFlow = MutableStateFlow<Boolean?>(null)

    val sideGameFlow: StateFlow<Boolean?> = _sideGameFlow

    private val _relayFlow = MutableStateFlow<AccumulateGiftData?>(null)

    val relayFlow: StateFlow<AccumulateGiftData?> = _relayFlow

    private val _accumulateFlow = MutableStateFlow<Int?>(null)

    val accumulateProgressFlow: StateFlow<Int?> = _accumulateFlow

    private val _seriesGiftDataFlow = MutableStateFlow<SeriesGiftData?>(null)

    val seriesGiftDataFlow: StateFlow<SeriesGiftData?> = _seriesGiftDataFlow

    private val _seriesProgressFlow = MutableStateFlow<Int?>(null)

    val seriesProgressFlow: StateFlow<Int?> = _seriesProgressFlow

    /**
     * Seconds left on the series countdown; -1 means no countdown, and updateCountDownSeries
     * lowers it by one on each call that shows progress.
     */
    @Volatile
    private var seriesLeftTime = -1L

    /**
     * The start value put by putFirstShowGiftView for "series", or -1 when unset;
     * getActiveSeriesType compares it with the other two start values.
     */
    @Volatile
    private var seriesTimeLeft: Long = -1L

    /**
     * The start value for "accumulate", or -1 when unset.
     */
    @Volatile
    private var accumulateTimeLeft: Long = -1L

    /**
     * The start value for "fire_together", or -1 when unset.
     */
    @Volatile
    private var fireTogetherTimeLeft: Long = -1L

    /**
     * The quick-send gift button state, or null to hide it.
     */
    private val _quickSendGiftFlow = MutableStateFlow<QuickSendGiftUiState?>(null)

    val quickSendGiftFlow: StateFlow<QuickSendGiftUiState?> = _quickSendGiftFlow

    private val _isTopFlow = MutableStateFlow(false)

    val isTopFlow: StateFlow<Boolean> = _isTopFlow

    /**
     * Each source gets its own coroutine, so the order of these launches says nothing about which
     * first emission arrives first.
     */
    init {
        model.launchInCoroutine {
            launchSafely {
                // The structure follows the room's sub type: the normal layout for sub type 0, the
                // other (vertical users, gift rank) one for the rest.
                roomRepository.ktvSubTypeFlow().collect { _sessionState.emit(if (it == 0) getNormalState() else otherState) }
            }
            // The emitted item is not used; updateGameViewUiState reads the flow's current value
            // again.
            launchSafely {
                roomRepository.getCurrentGameFlow().collect { updateGameViewUiState() }
            }
            // The next five sources all feed updateSocialBehaveUiState, which re-reads every
            // input's current value, so the result does not depend on which source emitted.
            launchSafely {
                roomRepository.onMicCountFlow.collect { updateSocialBehaveUiState() }
            }
            launchSafely {
                model.basicSession.isGoldOpenFlow.collect { updateSocialBehaveUiState() }
            }
            launchSafely {
                model.currentLoungePetEntranceFlow.collect { updateSocialBehaveUiState() }
            }
            launchSafely {
                roomRepository.getSeriesEnabledFlow().collect { updateSocialBehaveUiState() }
            }
            launchSafely {
                roomRepository.getAccumulateEnabledFlow().collect { updateSocialBehaveUiState() }
            }
            // Each new viewer value moves the presenter label inside the list without rebuilding
            // it.
            launchSafelyInMain {
                model.viewerFlow.collect { updateUserMC(it) }
            }
            // Every mic list emission rebuilds the whole vertical user list.
            launchSafelyInMain {
                model.micListFlow.collect { updateMicList(it) }
            }
            // The emitted value is unused; updateMicRequest reads the mic request count and mode
            // from the repository.
            launchSafely {
                roomRepository.micRequestFlow.collect { updateMicRequest() }
            }
            // A song state change re-checks whether the quick-send gift button may show.
            launchSafely {
                model.songStateFlow.collect { updateQuickSendGift() }
            }
            launchSafelyInMain {
                roomRepository.currentSongFlow.collect { updateRequestNewSong() }
            }
            // Logs each game change; the null initial value returns early inside logGameStats.
            launchSafelyInMain {
                _gameChangeFlow.collect { logGameStats(it) }
            }
            launchSafelyInMain {
                roomRepository.tagFlow.collect { _tagFlow.emit(it.firstOrNull() ?: "") }
            }
            launchSafely {
                model.socialGameShowFlow.collect { _socialGameFlow.emit(it) }
            }
            launchSafely {
                model.sideGameShowFlow.collect { _sideGameFlow.emit(it) }
            }
            launchSafely {
                model.topStateFlow.collect { _isTopFlow.emit(it) }
            }
            // Relay, series and lucky bag changes each recompute their view state from current
            // values.
            launchSafely {
                roomRepository.relayStateFlow.collect { updateAccumulate() }
            }
            launchSafely {
                roomRepository.seriesStateFlow.collect { updateSeries() }
            }
            launchSafely {
                roomRepository.luckyBagStateFlow.collect { updateLuckyViewUI() }
            }
        }
    }

    /**
     * How many starts of each game id this session has seen while the user manages the room;
     * cleared by release through clearRelationCounts.
     */
    private val relationCounts = ArrayMap<String, Int>()

    /**
     * Only managers log. A new game id has its count raised before the start is logged, so the
     * second start of game "x" logs 2; the end log uses the previous game's count, or 1 if this
     * session never saw it start.
     */
    fun logGameStats(it: SocialGameChangeBean?) {
        it ?: return
        if (model.isManager()) {
            if (!it.newGameId.isNullOrEmpty()) {
                val relationCount = relationCounts[it.newGameId] ?: 0
                relationCounts[it.newGameId!!] = relationCount + 1
                LiveRoomLog.logSocialGameStart(it.newGameId!!, relationCounts[it.newGameId!!] ?: 1, it.newGameBean?.roundId)
            }
            if (!it.lastGameId.isNullOrEmpty()) {
                val times = relationCounts[it.lastGameId]
                LiveRoomLog.logSocialGameEnd(
                    it.lastGameId!!,
                    times ?: 1,
                    roomRepository.getSocialGameTime()
                )
            }
        }
    }

    fun clearRelationCounts() {
        relationCounts.clear()
    }

    /**
     * Keeps the "mic_request" entry in step with the repository. The returns inside forEachIndexed
     * leave the whole method, because forEachIndexed is inline, so only the first such entry is
     * handled.
     */
    private suspend fun updateMicRequest() {
        if (!roomRepository.isSocialEnabled()) return
        val value = _vListFlow.value ?: return
        var lastMicIndex = -1
        value.forEachIndexed { index, user ->
            if (user.userId == "mic_request") {
                // Mode 0 makes the entry requestable and mode 1 not requestable, each sending a
                // change event only when the flag really changes; mode 2 or a zero request count
                // asks for the entry to be removed.
                if (roomRepository.getMicRequestCount() > 0) {
                    when (roomRepository.getMicRequestMode()) {
                        0 -> {
                            if (user.canRequest != true) {
                                user.canRequest = true
                                _userChangeEvent.emit(toPair(index, null))
                            }
                            return
                        }
                        1 -> {
                            if (user.canRequest != false) {
                                user.canRequest = false
                                _userChangeEvent.emit(toPair(index, null))
                            }
                            return
                        }
                        2 -> {
                            _userAddRemoveEvent.emit(toTriple(index, user, false))
                            return
                        }
                        else -> {}
                    }
                } else {
                    _userAddRemoveEvent.emit(toTriple(index, user, false))
                    return
                }
            }
            // Only reached for entries before any "mic_request" entry, since finding one returns;
            // records the last chat-mic user's index.
            if (roomRepository.isChatMicUser(user.userId)) {
                lastMicIndex = index
            }
        }
        // With no entry found, one is inserted right after the last chat-mic user: for [owner,
        // micA, micB, viewer] where micA and micB are on chat mics, lastMicIndex is 2 and the
        // entry goes in at 3.
        if (lastMicIndex >= 0 && roomRepository.getMicRequestCount() > 0 && roomRepository.getMicRequestMode() != 2) {
            val user = VerticalUser(userId = "mic_request", canRequest = roomRepository.getMicRequestMode() == 0)
            _userAddRemoveEvent.emit(toTriple(lastMicIndex + 1, user, true))
        }
    }

    /**
     * Rebuilds the vertical user list from the room users: derives each user's labels, mic images
     * and alpha, carries relation and animation state over from the old list by uid, asks the
     * model to check relations that are still unknown, and inserts the mic request entry after the
     * last chat-mic user.
     */
    private suspend fun updateMicList(data: List<RoomUser>?) {
        if (!roomRepository.isSocialEnabled()) return
        val newList = mutableListOf<VerticalUser>()
        val value = _vListFlow.value
        var lastMicIndex = -1
        data?.forEachIndexed { index, roomUser ->
            val identity = when {
                model.isOwner(roomUser.userId) -> {
                    App.context.getString(R.string.announce_fm_manager)
                }
                model.isPresenter(roomUser.userId) -> {
                    App.context.getString(R.string.announce_fm_anchor)
                }
                else -> null
            }
            val isSelf = AccountManager.isSameUid(roomUser.userId)
            // The chat mic entry that holds this user, or null when the user is on no chat mic.
            val isOnAnyMic = roomRepository.getRoomChatMics()?.find { it?.user?.uid == roomUser.userId }
            val currentUser = roomRepository.getCurrent()?.user
            // True when this user is the current singer held by the repository.
            val isAnchorLocation = currentUser?.uid == roomUser.userId
            // A mic index of 0, below 0 or null is stored as null.
            val micIndex = if ((roomUser.micIndex ?: 0) > 0) roomUser.micIndex else null
            // The white default background goes to the current singer and to oneself in role state
            // three with no current singer; chat-mic users get the default or anchor background by
            // chatMicStatus; any other user with a positive mic index gets the default; everyone
            // else none.
            val micBgPicRes = if (isAnchorLocation || (isSelf && model.roleMicState.isCodeThree() && !model.hasCurrent())) {
                R.drawable.fd_ic_default_bg_mic_white
            } else if (isOnAnyMic != null) {
                (if (roomUser.chatMicStatus.isOneOrTwo()) {
                    R.drawable.fd_ic_default_bg_mic_white
                } else R.drawable.fd_ic_anchor_bg_mic_white)
            } else if ((roomUser.micIndex ?: 0) > 0) R.drawable.fd_ic_default_bg_mic_white else null

            val alpha: Float
            val needMicPicRes: Int?
            if (isSelf && model.roleMicState.isCodeThree() && !model.hasCurrent()) {
                needMicPicRes = R.drawable.fd_ic_default_mic_white
                alpha = 1.0f
            } else if (isAnchorLocation) {
                needMicPicRes = if (roomUser.singMicStatus.isOneOrTwo()) R.drawable.fd_ic_default_mic_black else R.drawable.fd_ic_default_mic_white
                alpha = 1.0f
            } else if (isOnAnyMic != null) {
                alpha = if (roomUser.chatMicStatus.isLevelOne()) 0.5f else 1.0f
                needMicPicRes = if (roomUser.chatMicStatus.isOneOrTwo()) R.drawable.fd_icon_chat_mic_anchor else R.drawable.fd_icon_chat_mic_singer
            } else {
                alpha = 1.0f
                needMicPicRes = null
            }

            // The dynamic style id comes from the chat mic entry's user, else from the current
            // singer, else 0; a null id is also passed on as 0.
            val needSongApi = if (isOnAnyMic != null) {
                isOnAnyMic.user?.micDynamicStyleId
            } else if (isAnchorLocation) {
                currentUser?.micDynamicStyleId
            } else {
                0
            }
            // Users without an id are skipped, so positions in newList can differ from positions
            // in data, which is why lastMicIndex is taken from newList.size.
            roomUser.userId?.let { id ->
                val verticalUser = VerticalUser(id,
                        needSongApi ?: 0,
                        roomUser.user?.avatarUrl,
                        roomUser.user?.avatarModifiers,
                        roomUser.user?.screenName,
                        micIndex,
                        identity,
                        roomUser.labelText,
                        roomUser.labelBgColor,
                        micBgPicRes,
                        needMicPicRes,
                        alpha,
                        chatMicStatus = roomUser.chatMicStatus,
                        singMicStatus = roomUser.singMicStatus
                )
                newList.add(verticalUser)
                // 判断之前头像上的状态 (关注相关)
                val listRelation = StringBuilder()
                // The old entry is matched by the room user's uid, so relation and animation state
                // survive a rebuild.
                val oldUser = value?.find { roomUser.user?.uid == it.userId }
                // A known relation is kept; an unknown one is queued for checking only for
                // chat-mic users and the current singer.
                if (oldUser?.relation != null) {
                    verticalUser.relation = oldUser.relation
                } else if (isOnAnyMic != null || isAnchorLocation) {
                    listRelation.append("${roomUser.user?.uid}|")
                }
                // Users singing in chorus status never animate; other mic users keep their old
                // flag (false if new); everyone else keeps the value the VerticalUser was built
                // with.
                if (isAnchorLocation && roomUser.singMicStatus.isOneOrTwo()) {
                    verticalUser.shouldPlayAnim = false
                } else if (isOnAnyMic != null && roomUser.chatMicStatus.isOneOrTwo()) {
                    verticalUser.shouldPlayAnim = false
                } else {
                    if (isAnchorLocation || isOnAnyMic != null) {
                        // 已在麦上 跟随原来的状态
                        verticalUser.shouldPlayAnim = oldUser?.shouldPlayAnim ?: false
                    }
                }
                // Applied last, so a sound-wave jank effect overrides every rule above.
                if (roomRepository.hasJankEffect(JankEffectType.SOUND_WAVE)) {
                    // 卡顿时,不进行声浪动画
                    verticalUser.shouldPlayAnim = false
                }
                // The builder holds at most this one user's uid, so relations are checked one user
                // at a time.
                if (listRelation.isNotBlank()) model.checkListRelation(listRelation.toString())
                if (isOnAnyMic != null) {
                    lastMicIndex = newList.size - 1
                }
            }
        }
        // The same insertion rule as in updateMicRequest, so a rebuilt list and a patched list
        // place the entry alike.
        if (lastMicIndex >= 0 && roomRepository.getMicRequestCount() > 0 && roomRepository.getMicRequestMode() != 2) {
            val user = VerticalUser(userId = "mic_request", canRequest = roomRepository.getMicRequestMode() == 0)
            newList.add(lastMicIndex + 1, user)
        }
        // The new list replaces the one that in-place updates were editing; indices in later
        // events refer to this list.
        _vListFlow.emit(newList)
    }

    /**
     * Builds the two-line series guide: the guide string, then the count line in which the count
     * digits are enlarged, coloured and set in the number font. For 3 the spans cover the first
     * "3" found in the whole text.
     */
    private fun buildSeriesGuideText(accumulatedTimes: Int): SpannableStringBuilder {
        val spanStr = SpannableStringBuilder()
        spanStr.appendWithSpans(App.context.getString(R.string.gift_panel_series_guide),
                RelativeSizeSpan(1.1f),
                ForegroundColorSpan(Color.parseColor("#FFFFFF")))
        spanStr.append("\n")
        val number = accumulatedTimes.toString()
        spanStr.append(SpannableStringBuilder(String.format(App.context.getString(R.string.gift_panel_series_left), number)))
        val indexNumberStart = spanStr.indexOf(number)
        val indexNumberEnd = indexNumberStart + number.length
        spanStr.setSpan(RelativeSizeSpan(1.4f), indexNumberStart, indexNumberEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#54e1ff")), indexNumberStart, indexNumberEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), indexNumberStart, indexNumberEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    /**
     * Re-reads every input instead of using an emitted value, so any source can trigger it.
     * Series, accumulate and pet apply only in normal rooms; pet is enabled when the entrance has
     * no pet id above 0; quick comment only outside normal rooms.
     */
    private suspend fun updateSocialBehaveUiState() {
        val isNormalRoom = model.isNormalRoom()
        val isSocialEnabled = roomRepository.isSocialEnabled()
        val onMicCount = roomRepository.onMicCountFlow.value
        val isGoldStarted = model.basicSession.isGoldOpenFlow.value == true
        val isSeriesEnabled = roomRepository.getSeriesEnabledFlow().value && isNormalRoom
        val isAccumulateEnabled = roomRepository.getAccumulateEnabledFlow().value && isNormalRoom
        val entranceBean = model.currentLoungePetEntranceFlow.value
        val isPetEnabled = (entranceBean?.loungePet?.petId ?: 0L) <= 0L && isNormalRoom
        val isQuickCommentEnabled = !isNormalRoom
        val socialBehaveUiState = SocialBehaveUiState(
                isSocialEnabled,
                onMicCount,
                isGoldStarted,
                isSeriesEnabled,
                isAccumulateEnabled,
                isPetEnabled,
                isQuickCommentEnabled
        )
        DebugLog.logMessage(Logger2.tag("SocialSession"), "SocialBehaveUiState =$socialBehaveUiState")
        _socialBehaveUiStateFlow.emit(socialBehaveUiState)
    }

    /**
     * Builds the change bean from the stored game and the newly read one before overwriting the
     * stored fields, so collectors get both the previous and the new game. While social mode is
     * off the stored game becomes null, so the next change has no previous game.
     */
    private suspend fun updateGameViewUiState() {
        val changeBean = roomRepository.getCurrentGameFlow().value
        val lastGameId: String? = changeBean?.gameId
        val uiState = SocialGameChangeBean(currentGameId, currentGame, lastGameId, changeBean)
        _gameChangeFlow.emit(uiState)
        if (roomRepository.isSocialEnabled()) {
            currentGameId = lastGameId
            currentGame = changeBean
        } else {
            currentGameId = null
            currentGame = null
        }
        _gameIdFlow.emit(currentGameId)
    }

    /**
     * Launches its own coroutine so that non-suspending callers such as putFirstShowGiftView can
     * call it. The button shows only with social mode on, play not locked, no social or side game
     * and no active gift view; when self is on mic by multi, more than one room user is also
     * needed.
     */
    private fun updateQuickSendGift() {
        model.launchInCoroutine {
            var show = false
            if (roomRepository.isSocialEnabled() && !roomRepository.isPlayingLocked() && _socialGameFlow.value == null && _sideGameFlow.value == null && getActiveSeriesType() == null) {
                show = if (model.selfOnMicByMulti()) {
                    (model.roomUsers?.size ?: 0) > 1
                } else {
                    true
                }
            }
            if (!show) {
                _quickSendGiftFlow.emit(null)
                return@launchInCoroutine
            }
            // The heart gift is chosen when the model asks for it, otherwise the flower gift.
            val heart = model.showHeartGiftQuickSend.value == true
            val gift = if (heart) {
                QuickSendGiftUiState(7004L, false, GiftManager.resolveGiftIcon(7004L, "panel"), R.drawable.family_icon_heart)
            } else {
                QuickSendGiftUiState(1000L, true, null, R.drawable.fd_ic_gift_flower)
            }
            _quickSendGiftFlow.emit(gift)
        }
    }

    private suspend fun updateRequestNewSong() {
        val isSocialEnabled = roomRepository.isSocialEnabled()
        // && binds tighter than ||, so the role test reads (owner with no presenter) or presenter.
        // The card also needs a song id other than -1 and 0, role state type one and no current
        // singer.
        if (isSocialEnabled && (model.isOwner() && !model.hasPresenter() || model.isPresenter())
            && roomRepository.getCurrentSongOrNull()?.id != -1L
            && roomRepository.getCurrentSongOrNull()?.id != 0L
            && model.roleMicState.isTypeOne() && !model.hasCurrent()
        ) {
            val cover = roomRepository.getCurrentSongOrNull()?.cover
            val name = roomRepository.getCurrentSongOrNull()?.name ?: ""
            _requestNewSongFlow.emit(SocialReservedSongUiState(cover, name) { model.showSongRequestDialog() })
            return
        }
        _requestNewSongFlow.emit(null)
    }

    /**
     * Moves the presenter label to the given user while the owner keeps the owner label; a
     * "identity" event is sent only for entries whose label changed. A null user leaves only owner
     * labels.
     */
    private suspend fun updateUserMC(mc: User?) {
        if (!roomRepository.isSocialEnabled()) return
        val value = _vListFlow.value ?: return
        value.forEachIndexed { index, it ->
            val originIdentity = it.identity
            val identity = when {
                model.isOwner(it.userId) -> {
                    App.context.getString(R.string.announce_fm_manager)
                }
                it.userId == mc?.uid -> {
                    App.context.getString(R.string.announce_fm_anchor)
                }
                else -> null
            }
            it.identity = identity
            if (originIdentity != identity) {
                _userChangeEvent.emit(toPair(index, "identity"))
            }
        }
    }

    // 背后卡片 快速弹幕发送
    fun changeQuickCommentShow(show: Boolean) {
        // The value changes inside a launched coroutine, so isQuickCommentShow called straight
        // after may still return the old value.
        model.launchInCoroutine {
            _quickCommentSendFlow.emit(show)
        }
    }

    // The names SocialPresenter reads the session's state by.
    fun setQuickCommentShow(show: Boolean) = changeQuickCommentShow(show)

    fun isQuickCommentShow(): Boolean = quickCommentShowFlow.value

    val socialReservedSongFlow: StateFlow<SocialReservedSongUiState?> get() = requestNewSongFlow

    val dialogKeyFlow: SharedFlow<Pair<String, Any?>> get() = dialogEventFlow

    /**
     * Returns the current behave state held by the flow.
     */
    fun createSocialBehaveUiState(): SocialBehaveUiState? = socialBehaveUiStateFlow.value

    /**
     * Returns the current structure state, which can be null.
     */
    fun createStructureUiState(): StructureUiState? = sessionState.value

    /**
     * The property newModeTimer already gets a JVM setter named setNewModeTimer with the same
     * parameter type; the JvmName keeps this method from clashing with it.
     */
    @JvmName("setNewModeTimerOf")
    fun setNewModeTimer(timer: ForceCloseBean?) {
        newModeTimer = timer
    }

    /** The window position [x, y] of the gift multiplier's spacer, as last laid out. */
    var giftMulPosition: IntArray? = null
        private set

    /**
     * Stores the given array itself, so later changes by the caller show through.
     */
    fun updateGiftMulPosition(location: IntArray) {
        giftMulPosition = location
    }

    /**
     * Puts a big image on a list user's avatar: either the punish image for the owner or presenter
     * on a chat mic when the room state is EndedState, or an emoji image taken from chat data. Any
     * other non-null room state ends the call.
     */
    fun dispatchEmojiData(chatData: LiveRoomChatData?, monsterData: RoomState?, type: Int) {
        if (!roomRepository.isSocialEnabled()) return
        if (monsterData == null && chatData == null) return
        if (monsterData != null && monsterData != RoomState.EndedState) return
        var uid: String? = null
        val emoji = when {
            monsterData != null && monsterData == RoomState.EndedState -> {
                // 游戏失败卡通图
                val emojiStudio = RoomChatMicImage(type, localUrl = "file:///android_asset/monster/monster_fight_punish.png")
                // When neither the owner nor the presenter is on a chat mic, uid stays null and no
                // list entry matches, so nothing changes.
                uid = when {
                    model.isOwnerOnChatMic() -> {
                        model.owner?.uid ?: ""
                    }
                    model.isPresenterOnChatMic() -> {
                        model.presenter?.uid ?: ""
                    }
                    else -> null
                }
                emojiStudio
            }
            else -> null
        }
        // Chat data is used only when no punish image was chosen; its emoji is looked up by id,
        // then that emoji's image id is looked up again, and any missing step ends the call.
        val emojiStudio = when {
            chatData != null && emoji == null -> {
                uid = chatData.user?.uid
                if (uid.isNullOrEmpty()) return
                val emojiCode = chatData.emoticonId
                if (emojiCode.isNullOrEmpty()) return
                val emojiMeta = EmojiManager.findEmojiById(emojiCode.toString()) ?: return
                // 卡通图
                val emojiCode2 = emojiMeta.imageId ?: return
                val emojiMeta2 = EmojiManager.findEmojiById(emojiCode2) ?: return
                RoomChatMicImage(type, emojiCode2, chatData.diceNum ?: 0, emojiBean = emojiMeta2)
            }
            else -> emoji
        } ?: return
        val value = _vListFlow.value ?: return
        // Only the first entry with a matching uid is handled: users on the current or a chat mic
        // get the image and an "emoji_anim" event, others have an old image cleared, with an event
        // only if one was there.
        value.forEachIndexed { index, verticalUser ->
            if (verticalUser.userId == uid) {
                // 在麦上
                when {
                    model.isCurrentMicUser(verticalUser.userId) || model.isOnChatMic(verticalUser.userId) -> {
                        verticalUser.bigImage = emojiStudio
                        model.launchInCoroutine {
                            _userChangeEvent.emit(toPair(index, "emoji_anim"))
                        }
                    }
                    else -> {
                        if (verticalUser.bigImage != null) {
                            verticalUser.bigImage = null
                            model.launchInCoroutine {
                                _userChangeEvent.emit(toPair(index, "emoji_anim"))
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Compares the timer's closing timestamp with the server time divided by 1000. With a closing
     * time of 1000 and a now of 940, diff is 60 and the formatted 60 seconds goes out with the
     * dialog key; once diff reaches 0 or less the timer is cleared and no event is sent.
     */
    fun dispatchNewModeForceClose() {
        newModeTimer ?: return
        model.launchInCoroutine {
            val now = ServerConfig.getCurrentTime() / 1000
            val diff = (newModeTimer?.closingTimestamp ?: 0L) - now
            if (diff > 0) {
                _dialogEventChannel.emit(toPair("new_mode_force_close", TimeUtils.formatDurationSecondMMSS(diff)))
            } else {
                newModeTimer = null
            }
        }
    }

    /**
     * Sound arrives as (uid, speaking); only speaking events are handled, and a sound-wave jank
     * effect drops them all.
     */
    fun dispatchSoundData(sound: Pair<String, Boolean>?) {
        if (!roomRepository.isSocialEnabled()) return
        if (sound == null || !sound.second) return
        if (roomRepository.hasJankEffect(JankEffectType.SOUND_WAVE)) return // 卡顿时,过滤所有声浪
        val value = _vListFlow.value ?: return
        value.forEachIndexed { index, vUser ->
            when {
                // The first matching entry decides and the method then returns. Singers and
                // chat-mic users animate unless in chorus status, where the animation is turned
                // off once and further events are skipped; users on no mic have a running
                // animation stopped.
                sound.first == vUser.userId -> {
                    when {
                        model.isCurrentMicUser(vUser.userId) -> {
                            val chorusing = vUser.singMicStatus.isOneOrTwo()
                            if (chorusing && !vUser.shouldPlayAnim) return
                            vUser.shouldPlayAnim = !chorusing
                            model.launchInCoroutine {
                                _userChangeEvent.emit(toPair(index, "anim"))
                            }
                        }
                        model.isOnChatMic(vUser.userId) -> {
                            val chorusing = vUser.chatMicStatus.isOneOrTwo()
                            if (chorusing && !vUser.shouldPlayAnim) return
                            vUser.shouldPlayAnim = !chorusing
                            model.launchInCoroutine {
                                _userChangeEvent.emit(toPair(index, "anim"))
                            }
                        }
                        else -> {
                            if (vUser.shouldPlayAnim) {
                                // 不再唱歌 立刻关闭动画
                                vUser.shouldPlayAnim = false
                                model.launchInCoroutine {
                                    _userChangeEvent.emit(toPair(index, "anim"))
                                }
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    // The bottom bar's "more" button opens the game list.
    fun showSocialPanel() = showGameListDialog()

    /**
     * Emitted inside a coroutine because a shared flow's emit suspends.
     */
    fun showGameListDialog() {
        model.launchInCoroutine {
            _dialogEventChannel.emit(toPair("game_list_dialog", null))
        }
    }

    /**
     * The dismiss event is emitted first, and emit suspends until collectors have taken it, so the
     * dialog dismissal is delivered before changeGame is called.
     */
    fun sendChangeGameWs(changeToGame: String?) {
        model.launchInCoroutine {
            _dialogEventChannel.emit(toPair("game_dismiss_dialog", null))
            roomRepository.changeGame(changeToGame)
        }
    }

    /**
     * Asks the dialog collector to open the force-mute dialog for the given uid.
     */
    fun sendForceMute(uid: String) {
        model.launchInCoroutine {
            _dialogEventChannel.emit(toPair("force_mute_dialog", uid))
        }
    }

    /**
     * The relay view shows only with social mode on, a relay gift id above 0, no social or side
     * game, "accumulate" as the active gift view, at least one relay item and self not on mic. Up
     * to the first three relay users' avatars are passed.
     */
    fun updateAccumulate() {
        model.launchInCoroutine {
            val relayItem = model.relayItems.value
            val obtainedRelay = model.relayGiftId.value
            val show = roomRepository.isSocialEnabled() &&
                ((obtainedRelay ?: 0L) > 0L && _socialGameFlow.value == null && _sideGameFlow.value == null && getActiveSeriesType() == "accumulate" && !relayItem.isNullOrEmpty() && !model.isMeOnMic())
            if (!show) {
                _relayFlow.emit(null)
                return@launchInCoroutine
            }
            _relayFlow.emit(AccumulateGiftData(obtainedRelay!!, relayItem?.getOrNull(0)?.user?.avatarUrl, relayItem?.getOrNull(1)?.user?.avatarUrl, relayItem?.getOrNull(2)?.user?.avatarUrl) {
                // The callback records -1 for "accumulate", clearing its start value, which
                // changes the active gift view and re-runs the series and quick-send checks
                // through putFirstShowGiftView.
                putFirstShowGiftView("accumulate", -1L)
            })
        }
    }

    /**
     * With social mode off the progress is dropped, and the flow keeps its last value.
     */
    fun updateAccumulateProgress(progress: Int) {
        if (!roomRepository.isSocialEnabled()) return
        model.launchInCoroutine {
            _accumulateFlow.emit(progress)
        }
    }

    fun setSeriesLeftTime(leftTime: Long) {
        seriesLeftTime = leftTime
    }

    /**
     * One countdown tick per call. When the countdown has reached 0 and a series start is set, the
     * start is cleared. Progress is the left time over the larger of 60 and the total seconds: 30
     * left of 120 gives 25, while 30 left of 40 uses 60 and gives 50.
     */
    fun updateCountDownSeries() {
        if (seriesLeftTime < 0) return
        model.launchInCoroutine {
            val seriesInfo = model.seriesGiftInfoLiveData.value
            if (seriesLeftTime <= 0 && seriesTimeLeft != -1L) {
                putFirstShowGiftView("series", -1L)
            }
            val display = roomRepository.isSocialEnabled() && (seriesInfo?.parentGiftId != null) && seriesLeftTime > 0
            if (display) {
                val progress = ((seriesLeftTime / max(60f, seriesInfo!!.totalSeconds.toFloat())) * 100).toInt()
                // The countdown goes down only on ticks that show progress; at 0 the display check
                // fails and both series flows are set to null.
                setSeriesLeftTime(seriesLeftTime - 1)
                _seriesProgressFlow.emit(progress)
            } else {
                _seriesGiftDataFlow.emit(null)
                _seriesProgressFlow.emit(null)
            }
        }
    }

    /**
     * Hides both series views when social mode is off, a social or side game shows, there is no
     * parent gift or no time left, or "series" is not the active gift view; otherwise emits the
     * guide data and runs one countdown tick.
     */
    fun updateSeries() {
        model.launchInCoroutine {
            val seriesInfo = model.seriesGiftInfoLiveData.value
            if (!roomRepository.isSocialEnabled() || (_socialGameFlow.value != null) || (_sideGameFlow.value != null) || (seriesInfo?.parentGiftId == null || seriesInfo.leftSeconds <= 0) || getActiveSeriesType() != "series") {
                _seriesGiftDataFlow.emit(null)
                _seriesProgressFlow.emit(null)
                return@launchInCoroutine
            }
            val styleText = buildSeriesGuideText(seriesInfo.unSentCount)
            _seriesGiftDataFlow.emit(SeriesGiftData(seriesInfo.parentGiftId, styleText, seriesInfo.parentGiftId, seriesInfo.firstChildGiftId(), seriesInfo.toUid))
            updateCountDownSeries()
        }
    }

    // The names the gift presenter and the firework session record a gift view's start time by.
    fun setSocialValue(key: String, value: Long) = putFirstShowGiftView(key, value)

    // More names the gift presenter uses: the relay (accumulate) and series views, the lucky bag
    // and the pk view.
    fun refreshSession() = updateAccumulate()

    fun refresh() = updateSeries()

    fun updateRelayProgress(progress: Int) = updateAccumulateProgress(progress)

    fun luckyBagFlow(): StateFlow<Boolean?> = luckyFlow

    val luckyBagState: StateFlow<Boolean?> get() = luckyFlow

    fun start() = updateLuckyViewUI()

    fun setPkShowing(show: Boolean) = updatePkViewShow(show)

    fun markGameplayStart(tag: String, startSeconds: Long) = putFirstShowGiftView(tag, startSeconds)

    fun setSeriesLeftSeconds(leftSeconds: Long) = setSeriesLeftTime(leftSeconds)

    /** The gift view started last ("series", "accumulate", "fire_together"), or null. */
    fun currentSocialMode(): String? = getActiveSeriesType()

    // Whether a social game or a side game shows (non-null), as the quick-send checks read them.
    fun audioFlow(): StateFlow<Boolean?> = socialGameFlow

    fun videoFlow(): StateFlow<Boolean?> = sideGameFlow

    // 记录各礼物视图的开始时间，再刷新对应视图
    fun putFirstShowGiftView(tag: String? = null, startTime: Long? = null) {
        // Tags other than "series", "accumulate" and "fire_together" are ignored, and a null tag
        // or time only refreshes. Either way, every gift view whose start value is set is
        // refreshed, and the quick-send check always runs last.
        if (tag != null && startTime != null) {
            when (tag) {
                "series" -> seriesTimeLeft = startTime
                "accumulate" -> accumulateTimeLeft = startTime
                "fire_together" -> fireTogetherTimeLeft = startTime
            }
        }
        // updateAccumulate and updateSeries launch coroutines, so these refreshes run after this
        // method returns; a view whose start value is -1 is not refreshed here.
        if (accumulateTimeLeft != -1L) updateAccumulate()
        if (seriesTimeLeft != -1L) updateSeries()
        if (fireTogetherTimeLeft != -1L) {
            model.launchInCoroutine {
                val data = model.roomRepository.fireworkTogetherFlow.value
                model.fireWorkSession.updateFloatData(data)
            }
        }
        updateQuickSendGift()
    }

    // The view model's names: the behave state it reads, the gift view start it records, and the
    // release on leaving the room (the gift views' start times and the game relation counts are cleared).
    val socialBehaveFlow: StateFlow<SocialBehaveUiState> get() = socialBehaveUiStateFlow

    fun updateAccumulateOrSeries(tag: String, startTime: Long) = putFirstShowGiftView(tag, startTime)

    /**
     * Resets the three gift view start values and the game counts; the flows keep their values and
     * the init collectors keep running.
     */
    fun release() {
        seriesTimeLeft = -1L
        accumulateTimeLeft = -1L
        fireTogetherTimeLeft = -1L
        clearRelationCounts()
    }

    // The name the game list picks a game by.
    fun changeGame(changeToGame: String?) = changeGameCall(changeToGame)

    /**
     * Picking the current game does nothing. From no game or "topic_board" the change is sent at
     * once; from any other game a confirmation dialog is requested with the target id.
     */
    fun changeGameCall(changeToGame: String?) {
        if (changeToGame == _gameIdFlow.value) return
        when (_gameIdFlow.value) {
            null, "topic_board" -> sendChangeGameWs(changeToGame) // 主动切换，话题白板和非游戏模式创建可以直接WS
            else -> model.launchInCoroutine {
                // 其他情况下先弹窗
                _dialogEventChannel.emit(toPair("game_change_dialog", changeToGame))
            }
        }
    }

    /**
     * Shows the lucky bag only when the model's flag is 1, and then only if the repository has it
     * enabled; any other value, null included, emits null.
     */
    fun updateLuckyViewUI() {
        model.launchCoroutineInMain {
            val isShow = when (model.canShowLuckyBagLiveData.value) {
                1 -> {
                    roomRepository.isLuckyBagEnabled()
                }
                else -> null
            }
            _luckyFlow.emit(isShow)
        }
    }

    /**
     * Launched because the StateFlow's emit suspends; a repeated equal value does not re-emit.
     */
    fun updatePkViewShow(show: Boolean) {
        model.launchInCoroutine {
            _pkFlow.emit(show)
        }
    }

    /**
     * The active gift view is the one with the largest start value. With series 100, accumulate
     * 250 and fire together -1 the maximum is 250, so "accumulate"; ties go to series, then
     * accumulate, then fire together; all -1 gives null.
     */
    fun getActiveSeriesType(): String? {
        val maxTime = max(seriesTimeLeft, max(accumulateTimeLeft, fireTogetherTimeLeft))
        return when (maxTime) {
            -1L -> null
            seriesTimeLeft -> "series"
            accumulateTimeLeft -> "accumulate"
            fireTogetherTimeLeft -> "fire_together"
            else -> null
        }
    }

    /**
     * For each uid in the map, every list entry with that uid whose relation differs is updated in
     * place and announced with a "follow" event; a null map changes nothing.
     */
    fun updateUserFollow(relations: ArrayMap<String, Int>?) {
        if (!roomRepository.isSocialEnabled()) return
        model.launchInCoroutine {
            val value = _vListFlow.value
            val keys = relations?.keys ?: return@launchInCoroutine
            keys.forEach {
                value?.forEachIndexed { index, vUser ->
                    if (vUser.userId == it && vUser.relation != relations[it]) {
                        vUser.relation = relations[it]
                        _userChangeEvent.emit(toPair(index, "follow"))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * True when either of the two feature flags is set.
         */
        fun isFeatureEnabled(): Boolean {
            return LoungeFeatureFlags.isLoungeFeedEnabled() || LoungeFeatureFlags.isLoungeDisplayCreate()
        }
    }
}
