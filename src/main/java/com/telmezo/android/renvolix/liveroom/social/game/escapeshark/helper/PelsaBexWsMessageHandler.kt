/*
 * Sorts each incoming game message by its action type. Every message first goes to
 * gameDataLiveData. It then goes into one of the shared flows, chosen by its action, or into none
 * when the action has no branch. Each private Source/View pair hides the mutable flow behind a
 * read-only SharedFlow, and the public getters and one-letter methods only hand out those views.
 * Callers feed messages in through handleGameMessage or handlerGameMessage and collect the flows
 * they need. A collector must already be subscribed to get a message, except on the wait-join
 * flow, which replays the latest one.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.utils.launchCoroutineMain
import logging.Logger2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.pelsabex.EsgGameState as PelsaBexMessageActionType

class PelsaBexMessageHandler {

    /**
     * No replay and no buffer here: a message emitted while nobody collects is dropped, and while
     * collectors are present emit suspends until each has taken it.
     */
    private val countDownSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val countDownView: SharedFlow<PelsaBexData> = countDownSource

    private val firstPlayerSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val firstPlayerView: SharedFlow<PelsaBexData> = firstPlayerSource

    /**
     * A replay of one lets a collector that subscribes after the wait-join message still get the
     * latest one, so the loading view can be shown late.
     */
    private val waitJoinSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow(replay = 1)
    private val waitJoinView: SharedFlow<PelsaBexData> = waitJoinSource

    private val selectToothSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val selectToothView: SharedFlow<PelsaBexData> = selectToothSource

    private val timeOutSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val timeOutView: SharedFlow<PelsaBexData> = timeOutSource

    private val selectPassSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val selectPassView: SharedFlow<PelsaBexData> = selectPassSource

    private val victorySource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val victoryView: SharedFlow<PelsaBexData> = victorySource

    private val playOverErrorSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val playOverErrorView: SharedFlow<PelsaBexData> = playOverErrorSource

    private val miscSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val miscView: SharedFlow<PelsaBexData> = miscSource

    private val changePlayerSource: MutableSharedFlow<PelsaBexData> = MutableSharedFlow()
    private val changePlayerView: SharedFlow<PelsaBexData> = changePlayerSource

    /**
     * Holds the latest message of every action, including actions that no flow branch handles. Its
     * value is set inside launchCoroutineMain because LiveData.value must be set on the main
     * thread.
     */
    val gameDataLiveData: MutableLiveData<PelsaBexData> = MutableLiveData()

    val miscFlow: SharedFlow<PelsaBexData>
        get() = miscView

    val selectPassFlow: SharedFlow<PelsaBexData>
        get() = selectPassView

    val waitJoinFlow: SharedFlow<PelsaBexData>
        get() = waitJoinView

    val playOverErrorFlow: SharedFlow<PelsaBexData>
        get() = playOverErrorView

    val selectToothFlow: SharedFlow<PelsaBexData>
        get() = selectToothView

    val countDownFlow: SharedFlow<PelsaBexData>
        get() = countDownView

    val changePlayerFlow: SharedFlow<PelsaBexData>
        get() = changePlayerView

    val victoryFlow: SharedFlow<PelsaBexData>
        get() = victoryView

    val firstPlayerFlow: SharedFlow<PelsaBexData>
        get() = firstPlayerView

    val timeOutFlow: SharedFlow<PelsaBexData>
        get() = timeOutView

    // The short names the full-screen game helper collects: the round won and a play error close
    // its view, a time-out closes it for that user, the pass/bite/defeat results and the tooth a
    // player picked are shown for the current user.
    fun q(): SharedFlow<PelsaBexData> = victoryFlow

    fun m(): SharedFlow<PelsaBexData> = playOverErrorFlow

    fun p(): SharedFlow<PelsaBexData> = timeOutFlow

    fun k(): SharedFlow<PelsaBexData> = selectPassFlow

    fun t(): SharedFlow<PelsaBexData> = selectToothFlow

    // The name the session calls it by.
    fun handleGameMessage(data: PelsaBexData) = handlerGameMessage(data)

    /**
     * The LiveData update and the emit run in two separate launches, so their order follows
     * however launchCoroutineMain schedules them. The log lines between them run at once on the
     * calling thread. Emitting needs a coroutine because emit suspends.
     */
    fun handlerGameMessage(data: PelsaBexData) {
        launchCoroutineMain {
            gameDataLiveData.value = data
        }
        Logger2.tag("esgtest").info("******************start*******************")
        Logger2.tag("esgtest").debug(
            "handlerGameMessage: action: " + data.action + " currId: " + data.currUid
                    + " currtooth:" + data.currTooth + "  currAngle: "
                    + data.currAngle + "  displayText:" + data.displayText + "  resultText:" + data.resultText
                    + " \n expirationTime: " + (data.expirationTime - System.currentTimeMillis()) / 1000
                    + "   totalDuration: " + data.totalDuration
                    + "   isWsMessage:" + data.isWsMessage
        )
        Logger2.tag("esgtest").debug("handlerGameMessage:  player:" + data.players)
        Logger2.tag("esgtest").debug("handlerGameMessage: toothState: " + data.toothStatus + "  ")
        Logger2.tag("esgtest").info("******************end*********************")

        launchCoroutineMain {
            // An action value without a branch falls through with no emit, so that message reaches
            // only gameDataLiveData.
            when (data.action) {
                PelsaBexMessageActionType.ESG_WAIT_JOIN.type -> { // 展示加载布局
                    Logger2.tag("esgtest").info("handlerGameMessage PelsaBexMessageActionType.ESG_WAIT_JOIN 收到展示加载布局的事件")
                    waitJoinSource.emit(data)
                }
                // 倒计时
                PelsaBexMessageActionType.ESG_GAME_COUNT_DOWN.type -> {
                    countDownSource.emit(data)
                }
                PelsaBexMessageActionType.ESG_SELECT_FIRST_PLAYER.type -> {
                    firstPlayerSource.emit(data)
                }
                PelsaBexMessageActionType.ESG_CHANGE_PLAYER.type -> {
                    changePlayerSource.emit(data)
                }
                PelsaBexMessageActionType.ESG_SELECT_TOOTH.type -> {
                    selectToothSource.emit(data)
                }
                // The pass, HP-reduce and defeat results share one flow, so its collectors must
                // read data.action to tell them apart.
                PelsaBexMessageActionType.ESG_SELECT_PASS.type, PelsaBexMessageActionType.ESG_SELECT_REDUCE_HP.type, PelsaBexMessageActionType.ESG_SELECT_DEFEATED.type -> {
                    selectPassSource.emit(data)
                }
                // 获得胜利
                PelsaBexMessageActionType.ESG_PLAY_VICTORY_ANIM.type -> {
                    victorySource.emit(data)
                }
                PelsaBexMessageActionType.ESG_SELECT_TOOTH_TIME_OUT.type -> {
                    timeOutSource.emit(data)
                }
                PelsaBexMessageActionType.ESG_PLAY_OVER_ERROR.type -> {
                    playOverErrorSource.emit(data)
                }
            }
        }
    }
}
