/*
 * Keeps the client-side state of a truth-or-dare round in a live room and sends the player's
 * actions to the server. Game data arrives from the room repository's shared game flow and is
 * republished as a read-only state flow. Each action (create, join, start, flip, punish, cancel)
 * runs in the view model's coroutine scope and builds its request body from the room id and the
 * game id held in the latest game data. The round key taken from incoming data is passed to every
 * tracker call, so those calls log whichever round was last received.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare

import android.content.Context
import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LiveGameTimeHintDialogHelper
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareTracker
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import gamedata.PunishRequestBody
import gamedata.RoomGameRequestBody
import gamedata.TruthCardFlipRequestBody
import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// 真心话大冒险，更新事件
class TruthOrDareSession(
  val model: LiveRoomViewModel,
  val roomRepository: LiveRoomRepository
) {
  // 游戏数据
  private val mutableGameData = MutableStateFlow<TruthOrDareGameData?>(null)
  /**
   * Stays null until a matching server event or a local prepare emission arrives; collectors read
   * the newest value only.
   */
  val gameData: StateFlow<TruthOrDareGameData?> = mutableGameData
  // 游戏key
  private var gameKey = ""

  // 游戏工具
  val gameUtils: LiveGameTimeHintDialogHelper by lazy{ LiveGameTimeHintDialogHelper() }

  init {
    // 监听更新游戏数据事件
    model.launchInCoroutine {
      // The collector lives as long as the view model's coroutine scope and ignores null events
      // and events for other games.
      roomRepository.gameDataFlow.collect {
        if (it != null && it.gameId == GAME_ID_TRUTH_OR_DARE) {
          logging.Logger2.createTag(GAME_ID_TRUTH_OR_DARE)
            .logTagged("TruthOrDareSession _gameDataFlow emit")
          // The round key is stored before the data is emitted, so code reacting to the emission
          // already sees the matching key in tracker calls.
          gameKey = it.roundId
          mutableGameData.emit(it.truthOrDare)
        }
      }
    }
  }

  /**
   * Every request reads the current snapshot, so a call made before any data arrives sends an
   * empty game id.
   */
  private fun findGameId(): String {
    return gameData.value?.gameId ?: ""
  }

  fun cancelGame() {
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareCancel(RoomGameRequestBody(roomId = model.roomId, gameId = findGameId())).unwrapHttpResponse(
        {

        }, { toastErrorDefault(App.appContext(), it) })
    }
  }

  // 不参与游戏取消加入真心话大冒险的炮位
  fun cancelJoinGame() {
    // The quit is logged before the request, whether or not the server accepts it.
    TruthOrDareTracker.instance.logRoundQuit(model, gameKey)
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareCancelJoin(RoomGameRequestBody(roomId = model.roomId, gameId = findGameId())).unwrapHttpResponse(
        {

        }, { toastErrorDefault(App.appContext(), it) })
    }
  }

  fun createGame(createBody: TruthOrDareGameData) {
    // Writes the room id into the caller's object, so the same instance is later passed to the
    // tracker with that id set.
    createBody.roomId = model.roomId
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareCreate(createBody).unwrapHttpResponse(
        {
          // Only on success, using the game id returned by the server, because the body sent had
          // none from this class.
          TruthOrDareTracker.instance.logRoundCreated(model, it.gameId, createBody)
        },
        { toastErrorDefault(App.appContext(), it) })
    }
  }

  fun finishPunish(id: String, cardIndex: Int?, duration: Long) {
    TruthOrDareTracker.instance.logPunishDone(model, gameKey, id, cardIndex, duration)
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareFinishPunish(PunishRequestBody(roomId = model.roomId, gameId = findGameId(), id = NumberUtils.parseInt(id)))
        .unwrapHttpResponse({

        }, { toastErrorDefault(App.appContext(), it) })
    }
  }

  fun flipCard(card: TruthOrDareCard) {
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareFlip(TruthCardFlipRequestBody(roomId = model.roomId, gameId = findGameId(), index = card.index))
        .unwrapHttpResponse({

        }, { toastErrorDefault(App.appContext(), it) })
    }
  }

  fun joinGame(context: Context?) {
    val currentUser = AccountManager.currentUser
    // Members call the join API directly; everyone else first has to obtain a chat mic.
    if (roomRepository.isMember(currentUser?.uid)) {
      TruthOrDareTracker.instance.logRoundClickJoin(model, gameKey, true)
      model.launchInCoroutine {
        HttpManager.httpApi.truthOrDareJoin(RoomGameRequestBody(
          roomId = model.roomId, gameId = findGameId())).unwrapHttpResponse(
          {

          }, { toastErrorDefault(App.appContext(), it) })
      }
    } else {
      // 游戏加上记录
      TruthOrDareTracker.instance.logRoundClickJoin(model, gameKey, false)
      // A remaining count of zero or less only shows a toast and sends no request.
      if (model.getChatMicRemainCount() <= 0) {
        Toast.makeText(App.appContext(), R.string.voice_chat_no_count_toast, Toast.LENGTH_SHORT).show()
      } else {
        val activity = ActivityUtils.findActivity(context)
        // If no activity can be found from the context, nothing is requested.
        activity?.apply {
          model.checkAndRequestChatMic(null, GAME_ID_TRUTH_OR_DARE, activity, GAME_ID_TRUTH_OR_DARE, gameKey, GAME_ID_TRUTH_OR_DARE) {
            Toast.makeText(App.appContext(), R.string.permission_failed, Toast.LENGTH_SHORT).show()
          }
        }
      }
    }
  }

  // 选择惩罚
  fun selectPunish(id: String) {
    TruthOrDareTracker.instance.logPunishChoose(model, gameKey, id)
    model.launchInCoroutine {
      HttpManager.httpApi.truthOrDareSelectPunish(PunishRequestBody(roomId = model.roomId, gameId = findGameId(), id = NumberUtils.parseInt(id)))
        .unwrapHttpResponse({

        }, { toastErrorDefault(App.appContext(), it) })
    }
  }

  /**
   * Emits a placeholder built from the creation settings with a fixed ten-second join wait, so
   * observers can show the prepare state at once; the next server event for this game replaces it,
   * and the round key is left unchanged.
   */
  fun sendLocalPrepareGameData(createBody: TruthOrDareGameData) {
    model.launchInCoroutine {
      val localGameData = TruthOrDareGameData(cardCnt = createBody.cardCnt, punishCnt = createBody.punishCnt,
        questionType = createBody.questionType, roomId = createBody.roomId, questionIds = createBody.questionIds,
        joinWaitSec = 10)
      mutableGameData.emit(localGameData)
    }
  }

  // 开始游戏
  fun startGame(context: Context?) {
    // The start request is sent only from inside the duration check's callback.
    gameUtils.checkRoomDuration(context, model, roomRepository) {
      model.launchInCoroutine {
        HttpManager.httpApi.truthOrDareStart(RoomGameRequestBody(roomId = model.roomId, gameId = findGameId())).unwrapHttpResponse(
          {

          }, { toastErrorDefault(App.appContext(), it) })
      }
    }
  }

  companion object {
    /**
     * Serves as the log tag, the filter on incoming game events and the identifiers passed to the
     * chat mic request.
     */
    private const val GAME_ID_TRUTH_OR_DARE = "truth_or_dare"
  }
}
