/*
 * Connects a live room's "digital_bomb" game to the UI and the game API. On construction it starts
 * three collectors through the view model's coroutine launcher. Game updates with that game id
 * refresh gameId and roundId and publish the bomb data. Mic list and user updates are republished
 * unchanged. User actions send game API requests in viewModelScope with the latest roundId, pass
 * errors to toastErrorApp, and log analytics without waiting for the response, so a game update
 * should arrive before any action is taken.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LiveGameTimeHintDialogHelper
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGameData
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.toastErrorApp
import kotlinx.coroutines.launch
import java.util.HashMap

class VelriLorSession(val model: LiveRoomViewModel,
                         val roomRepository: LiveRoomRepository) {

    /**
     * Read-only views over the private MutableLiveData fields below, so only this class can post
     * values.
     */
    val bombGameData: LiveData<BombGameData>
        get() = bombGameLiveData
    val chatMicListData: LiveData<List<RoomChatMic>>
        get() = chatMicListLiveData
    val userData: LiveData<User>
        get() = userLiveData

    private val bombGameLiveData: MutableLiveData<BombGameData> = MutableLiveData()
    private val chatMicListLiveData: MutableLiveData<List<RoomChatMic>> = MutableLiveData()
    private val userLiveData: MutableLiveData<User> = MutableLiveData()

    /**
     * Both start empty and change only when a digital_bomb update arrives in init. Every request
     * and analytics event reads them at call time, so actions taken before the first update send
     * the initial values.
     */
    var gameId: String = ""
    var roundId: String = ""
    var resultText: String = ""

    /**
     * Created on the first startBombGame call.
     */
    private val commonUtils: LiveGameTimeHintDialogHelper by lazy {
        LiveGameTimeHintDialogHelper()
    }

    init {
        model.launchInCoroutine {
            roomRepository.socialGameFlow().collect {
                // Null updates and updates for other games are skipped. The ids are stored before
                // the data is posted, so observers see the matching round. If velriLor is null,
                // the ids still change but nothing is posted.
                if (it?.gameId == "digital_bomb") {
                    roundId = it.roundId
                    gameId = it.gameId
                    it.velriLor?.let { data -> bombGameLiveData.postMainLiveValue(data) }
                }
            }
        }

        model.launchInCoroutine {
            roomRepository.chatMicListFlow().collect {
                chatMicListLiveData.postMainLiveValue(it)
            }
        }

        model.launchInCoroutine {
            roomRepository.userFlow().collect {
                userLiveData.postMainLiveValue(it)
            }
        }
    }

    fun joinBombGame(context: Context) {
        // The owner joins straight through the API, and round_click_join reports is_on_mic as "1".
        if (roomRepository.isRoomOwner(AccountManager.currentUser?.uid)) {
            reportRoundClickJoin(true)
            model.viewModelScope.launch {
                RxUtils.unwrapHttpResponse(roomRepository.gameApi().joinBombGame(model.roomId, roundId), {}) { it.toastErrorApp() }
            }
        } else {
            reportRoundClickJoin(false)
            // A non-owner with no free mic seats (count zero or below) only gets a toast.
            // Otherwise a mic seat is requested, and checkAndRequestChatMic decides when the
            // trailing lambda shows the conditions toast.
            if (model.chatMicRemainCount <= 0) {
                Toast.makeText(App.getAppContext(), R.string.chat_content_join_mic_fail, Toast.LENGTH_SHORT).show()
            } else {
                val activity = ActivityUtils.findActivity(context)
                // If no activity can be found from the context, nothing is requested, but the
                // event below is still logged.
                activity?.let {
                    model.checkAndRequestChatMic(null, gameId, it, gameId, roundId, gameId) {
                        Toast.makeText(App.getAppContext(), R.string.chat_content_join_mic_conditions, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // join_game is logged on every branch, including the ones that were blocked by a toast.
        AnalyticsTracker.logEvent( "digital_bomb", "join_game", buildCommonParams())
    }


    /**
     * The request runs asynchronously, so both analytics events are logged before its result is
     * known and even if it fails.
     */
    fun cancelJoinBombGame() {
        model.viewModelScope.launch {
            RxUtils.unwrapHttpResponse(roomRepository.gameApi().cancelJoinBombGame(model.roomId, roundId), {}) { it.toastErrorApp() }
        }
        AnalyticsTracker.logEvent( "digital_bomb", "cancel_join_game", buildCommonParams())
        reportRoundQuit()
    }

    /**
     * bombNum goes to the server unchecked and is also logged as bomb_num.
     */
    fun settingBomb(bombNum: Int) {
        model.viewModelScope.launch {
            RxUtils.unwrapHttpResponse(roomRepository.gameApi().settingBomb(model.roomId, roundId, bombNum), {}) { it.toastErrorApp() }
        }
        val params = buildCommonParams().apply {
            put("bomb_num", bombNum.toString())
        }
        AnalyticsTracker.logEvent( "digital_bomb", "setting_bomb", params)
    }

    /**
     * The guessed number is sent and logged as guess_num, with no range check here.
     */
    fun guessBombNum(num: Int) {
        model.viewModelScope.launch {
            RxUtils.unwrapHttpResponse(roomRepository.gameApi().guessBombNum(model.roomId, roundId, num), {}) { it.toastErrorApp() }
        }
        val params = buildCommonParams().apply {
            put("guess_num", num.toString())
        }
        AnalyticsTracker.logEvent( "digital_bomb", "guess_bomb_num", params)
    }

    /**
     * The start request is sent only if checkRoomDuration calls the lambda, but start_bomb_game is
     * logged either way.
     */
    fun startBombGame(context: Context) {
        commonUtils.checkRoomDuration(context, model, roomRepository) {
            model.viewModelScope.launch {
                RxUtils.unwrapHttpResponse(roomRepository.gameApi().startBombGame(model.roomId, roundId), {}) { it.toastErrorApp() }
            }
        }
        AnalyticsTracker.logEvent("digital_bomb", "start_bomb_game", buildCommonParams())
    }

    fun endGame() {
        model.viewModelScope.launch {
            RxUtils.unwrapHttpResponse(roomRepository.gameApi().endBombGame(model.roomId, roundId), {}) { it.toastErrorApp() }
        }
        AnalyticsTracker.logEvent("digital_bomb", "end_game", buildCommonParams())
    }

    /**
     * Nullable values become the text "null" through toString. For example, a null chatMicList
     * makes mic_cnt "null", not "0".
     */
    private fun reportRoundClickJoin(isOnMic: Boolean) {
        AnalyticsTracker.logEvent(
            "social_game",
            "round_click_join",
            hashMapOf(
                "owner_id" to model.ownerUid,
                "room_id" to model.roomId,
                "is_on_mic" to if (isOnMic) "1" else "0",
                "game_id" to gameId,
                "round_id" to roundId,
                "mic_cnt" to model.chatMicList?.size.toString(),
                "room_cnt" to model.roomStatusLiveData.value?.numUsers.toString(),
                "lvl" to model.roomLevel?.level.toString(),
                "lid" to model.roomLevel?.lid.toString()
            )
        )
    }

    private fun reportRoundQuit() {
        AnalyticsTracker.logEvent(
            "social_game",
            "round_quit",
            hashMapOf(
                "owner_id" to model.ownerUid,
                "room_id" to model.roomId,
                "game_id" to gameId,
                "round_id" to roundId,
                "mic_cnt" to model.chatMicList?.size.toString(),
                "room_cnt" to model.roomStatusLiveData.value?.numUsers.toString(),
                "lvl" to model.roomLevel?.level.toString(),
                "lid" to model.roomLevel?.lid.toString()
            )
        )
    }

    /**
     * uid falls back to an empty string when no user is logged in. A mutable HashMap is returned
     * so callers can add keys with apply.
     */
    private fun buildCommonParams(): HashMap<String, String> {
        return hashMapOf(
            "uid" to (AccountManager.currentUser?.uid ?: ""),
            "round_id" to roundId,
            "room_id" to model.roomId
        )
    }
}
