/*
 * Holds the escape-shark round for one live room and turns the player's actions into server
 * requests. registerMessageObserver collects the repository's socialGame flow and stores each
 * emission in socialGame. Payloads for the escape_shark game go to messageHandler. The action
 * methods read that stored round, and each skips its server request while the round is null, so
 * start must run before they can send anything. Request failures go to handleError. The lazily
 * built flows, data store and game view model all wrap the same messageHandler, so every view
 * reads one message stream.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.liveroom2.SocialGameBean
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LiveGameTimeHintDialogHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexMessageHandler
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.EscapeSharkAnalytics
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexState
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchInMain
import com.telmezo.android.renvolix.utils.toastErrorDefault
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * liveRoomViewModel supplies the roomId sent with every request and the scope the observer runs
 * in; roomRepository supplies the round flow and the room-owner check.
 */
class EscapeSharkSession(
    val liveRoomViewModel: LiveRoomViewModel,
    val roomRepository: LiveRoomRepository
) {
    // The game's view model, as the transition and wait views read it (the room's is liveRoomViewModel).
    val viewModel get() = gameViewModel()
    /**
     * Each repository emission overwrites this field, null included, so after a null emission the
     * later actions skip their requests.
     */
    var socialGame : SocialGameBean? = null

    fun socialGame() = socialGame

    // The name the analytics read the round by.
    val socialGameBean: SocialGameBean? get() = socialGame

    /**
     * One handler per session; the observer feeds it and the game flows, data store and game view
     * model read from it.
     */
    val messageHandler = PelsaBexMessageHandler()
    val api = PelsaBexApi()
    /**
     * Lazy, so the dialog helper is only built when startGame first runs.
     */
    val timeHintDialogHelper by lazy { LiveGameTimeHintDialogHelper() }

    /**
     * These flows use the default settings, with no replay and no buffer. A value emitted while
     * nothing collects is dropped, and emit suspends until every collector has taken the value.
     */
    val gameStateFlow = MutableSharedFlow<PelsaBexState>()
    val toothSelectionFlow = MutableSharedFlow<Pair<Int, PelsaBexData>>()
    val gameDataFlow = MutableSharedFlow<PelsaBexData>()

    private val mutableIntFlow = MutableSharedFlow<Int>()
    private val intFlow : SharedFlow<Int> = mutableIntFlow

    private val mutableLoading = MutableLiveData<Boolean>()
    private val loading: MutableLiveData<Boolean> = mutableLoading

    private val mutableCountFlow = MutableSharedFlow<Int>()
    private val countFlow: SharedFlow<Int> = mutableCountFlow

    // The names the presenter and the state helpers use for the flows above: the play events
    // carry an action code (0 attach the game view, 1 turn animation, 2 player's turn, 3 victory)
    // with the round data.
    fun stateFlow(): MutableSharedFlow<PelsaBexState> = gameStateFlow

    fun playEvents(): MutableSharedFlow<Pair<Int, PelsaBexData>> = toothSelectionFlow

    /**
     * playEvents and turnFlow return the same flow object, so an emission through either name
     * reaches the collectors of both.
     */
    fun turnFlow(): MutableSharedFlow<Pair<Int, PelsaBexData>> = toothSelectionFlow

    fun dataFlow(): MutableSharedFlow<PelsaBexData> = gameDataFlow

    /** Results, handed to the result view when it is first created. */
    private val resultEventFlow = MutableSharedFlow<PelsaBexData>()

    fun resultEvents(): MutableSharedFlow<PelsaBexData> = resultEventFlow

    /**
     * This is the same flow as resultEvents, typed read-only, so holders of this view can collect
     * but not emit.
     */
    fun resultFlow(): SharedFlow<PelsaBexData> = resultEventFlow

    fun currentRound(): SocialGameBean? = socialGame

    // The layers the presenter and the state views read the game messages through.
    private val gameFlows by lazy { PelsaBexGameFlows(messageHandler) }
    fun gameFlows(): PelsaBexGameFlows = gameFlows
    private val dataStore by lazy { PelsaBexDataStore(messageHandler) }
    fun dataStore(): PelsaBexDataStore = dataStore
    private val gameViewModel by lazy { PelsaBexGameViewModel(messageHandler) }
    fun gameViewModel(): PelsaBexGameViewModel = gameViewModel
    private val roomInfo by lazy { PelsaBexRoomInfo(roomRepository) }
    fun roomInfo(): PelsaBexRoomInfo = roomInfo
    /**
     * Holds the observer job that registerMessageObserver adds.
     */
    private val jobs = PelsaBexJobs()
    fun jobs(): PelsaBexJobs = jobs

    /** Starts following the room's game messages. */
    fun start() = registerMessageObserver()

    // The short names the full-screen game helper (PelsaBexShowFullScreenGameHelper) calls.
    fun a(type: Int) = changeOrientation(type)

    fun b(index: Int, confirmSuccessCallback: () -> Unit) = confirmTooth(index, confirmSuccessCallback)

    fun p(index: Int) = selectTooth(index)

    /** The helper shows the end state (the round is over for this user). */
    fun q() = clear()

    fun g(): LiveRoomViewModel = liveRoomViewModel

    fun k(): SocialGameBean? = currentRound()

    fun h(): PelsaBexMessageHandler = messageHandler

    fun quitGame() {
        socialGame?.let {
            launchCoroutine {
                // The success block only posts an empty task to the main thread, so a successful
                // quit changes no local state.
                ResponseUnwrapper.unwrapHttpResponseHasCode(
                    api.cancelJoin(liveRoomViewModel.roomId, it.roundId),
                    { launchInMain { } }
                ) { e, code -> handleError(e, code) }
            }
        }
        // The quit is tracked even when there is no round. It is also tracked before the request
        // finishes, because the request runs in a separate coroutine.
        EscapeSharkAnalytics.instance.trackRoundQuit(this)
    }

    /**
     * A code of 0 shows no toast. For example, confirmTooth's failure block with code 0 runs its
     * callback and then returns here silently.
     */
    fun handleError(throws: Throwable, code: Int) {
        if (code != 0) {
            App.context.toastErrorDefault(throws)
        }
    }

    fun registerMessageObserver() {
        // Every emission updates socialGame whatever its game. Only a round whose gameId is
        // "escape_shark" and whose escapeShark payload is non-null reaches the handler.
        jobs.add(liveRoomViewModel.launchInCoroutine {
            roomRepository.socialGame.collect {
                socialGame = it
                it?.let {
                    if (it.gameId == "escape_shark") {
                        it.escapeShark?.apply {
                            messageHandler.handleGameMessage(this)
                        }
                    }
                }
            }
        })
    }

    /**
     * The index goes to chooseTooth unchanged, and this method checks no range; success does
     * nothing locally.
     */
    fun selectTooth(index: Int) {
        socialGame?.let {
            launchCoroutine {
                ResponseUnwrapper.unwrapHttpResponseHasCode(
                    api.chooseTooth(liveRoomViewModel.roomId, it.roundId, index),
                    {},
                    { e, code -> handleError(e, code) }
                )
            }
        }
    }

    /** 启动游戏 */
    fun startGame(context: Context) {
        // The start request and the click tracking run only if checkRoomDuration invokes this
        // block.
        timeHintDialogHelper.checkRoomDuration(context, liveRoomViewModel, roomRepository) {
            socialGame?.let {
                launchCoroutine {
                    ResponseUnwrapper.unwrapHttpResponseHasCode(
                        api.startPelsaBex(liveRoomViewModel.roomId, it.roundId),
                        {},
                        { e, code -> handleError(e, code) }
                    )
                }
            }
            // Tracked whether or not a round is stored.
            EscapeSharkAnalytics.instance.trackRoundStartClick(this)
        }
    }

    /** 参与游戏 */
    fun joinGame(context: Context) {
        // The room owner joins directly through the API; every other user must first get a mic
        // seat.
        if (roomRepository.isRoomOwner(AccountManager.currentUser?.uid)) {
            socialGame?.let {
                launchCoroutine {
                    ResponseUnwrapper.unwrapHttpResponseHasCode(
                        api.joinPelsaBex(liveRoomViewModel.roomId, it.roundId),
                        { launchInMain { } },
                        { e, code -> handleError(e, code) }
                    )
                }
            }
        } else {
            /** 上麦 */
            if (liveRoomViewModel.chatMicRemainCount <= 0) {
                // With no seats left (chatMicRemainCount of 0 or below), the user is only told to
                // join the mic and no request is made.
                Toast.makeText(App.context, R.string.words_go_join_mic, Toast.LENGTH_SHORT).show()
            } else {
                ActivityUtils.getFragmentActivity(context)?.let { activity ->
                    socialGame?.let {
                        // The round's gameId fills several argument slots. The trailing block
                        // shows the join-failed toast whenever checkAndRequestChatMic invokes it.
                        liveRoomViewModel.checkAndRequestChatMic(
                            null,
                            it.gameId,
                            activity,
                            it.gameId,
                            it.roundId,
                            it.gameId
                        ) {
                            Toast.makeText(
                                App.context,
                                R.string.words_game_join_failed,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
        // Tracked on every join click, in either branch and whether or not a round exists.
        EscapeSharkAnalytics.instance.trackRoundClickJoin(this)
    }

    /**
     * The type is passed to changeAngle as given; success does nothing locally.
     */
    fun changeOrientation(type: Int) {
        socialGame?.let {
            launchCoroutine {
                ResponseUnwrapper.unwrapHttpResponseHasCode(
                    api.changeAngle(liveRoomViewModel.roomId, it.roundId, type),
                    {},
                    { e, code -> handleError(e, code) }
                )
            }
        }
    }

    /**
     * The success block is empty, so confirmSuccessCallback fires only from the failure block when
     * it reports code 0. handleError then shows no toast for that code.
     */
    fun confirmTooth(index: Int, confirmSuccessCallback: () -> Unit) {
        socialGame?.let {
            launchCoroutine {
                ResponseUnwrapper.unwrapHttpResponseHasCode(
                    api.pressTooth(liveRoomViewModel.roomId, it.roundId, index),
                    {},
                    { e, code ->
                        if (code == 0) {
                            confirmSuccessCallback.invoke()
                        }
                        handleError(e, code)
                    }
                )
            }
        }
    }

    companion object

    /** The turn's time ran out: the server's time-out message moves the game on; the session drops its turn state. */
    fun finish() = clear()

    fun clear() {

    }
}
