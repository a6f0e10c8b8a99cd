package com.telmezo.android.renvolix.liveroom.social.game.velrilor

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGameData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGamePrepareData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGamePunishmentData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGameStartData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGuessResultData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGuessingData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombSettingData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.view.BombGameView
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import velrilor.BombGameMessage

/**
 * Shows the digital bomb game of a social room: turns each round state of the VelriLorSession into
 * the BombGameMessage that BombGameView shows, and passes the player's actions back to the session.
 */
class VelriLorPresenter {

    private lateinit var viewBinding: FragmentLiveRoomBinding
    private var model: LiveRoomViewModel? = null
    private var session: VelriLorSession? = null
    private var gameView: BombGameView? = null

    private val gameDataObserver = Observer<BombGameData> { data ->
        toMessage(data)?.let { gameView?.setBombGameState(it) }
    }

    fun bindViewBinding(viewBinding: FragmentLiveRoomBinding) {
        this.viewBinding = viewBinding
    }

    /**
     * Uses the room view model's game session; its game state is observed for as long as the view
     * lifecycle owner lives.
     */
    fun attachViewModel(model: LiveRoomViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.model = model
        val session = model.velriLorSession.also { session = it }
        session.bombGameData.observe(viewLifecycleOwner, gameDataObserver)
    }

    /**
     * Shows the game view in the container, at once with the latest round state.
     */
    fun attachView(container: ViewGroup) {
        val view = gameView ?: BombGameView(container.context).also {
            it.setPresenter(this)
            gameView = it
        }
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
        session?.bombGameData?.value?.let { gameDataObserver.onChanged(it) }
    }

    fun detachView() {
        gameView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.release()
        }
        gameView = null
    }

    /**
     * Called when the room's presenters are released: the view is dropped, and a later attach
     * builds a new one from the session's latest state.
     */
    fun resumeSession() {
        detachView()
    }

    fun joinGame(context: Context) {
        session?.joinBombGame(context)
    }

    fun cancelJoinGame() {
        session?.cancelJoinBombGame()
    }

    fun startGame(context: Context) {
        session?.startBombGame(context)
    }

    /** The setting player's bomb number. */
    fun setCountdown(bombNum: Int) {
        session?.settingBomb(bombNum)
    }

    fun submitGuess(num: Int) {
        session?.guessBombNum(num)
    }

    /** Ends the round from the punishment view, before its countdown runs out. */
    fun stopSession() {
        session?.endGame()
    }

    private fun isOwnerOrMc(): Boolean = model?.let { it.isOwner() || it.isPresenter() } ?: false

    /**
     * status is the server state of the round, the same codes as BombGameMessage: 1 prepare,
     * 2 start, 3 setting, 4 setting finished, 5 guessing, 6 guess success, 7 guess fail,
     * 8 punishment. uid is the player acting in that state. Other codes show nothing.
     */
    private fun toMessage(data: BombGameData): BombGameMessage? {
        val players = data.players ?: emptyList()
        return when (data.status) {
            1 -> BombGameMessage.Prepare(
                BombGamePrepareData(players, isOwnerOrMc(), model?.isMeOnChatMic() == true,
                    data.maxCount, data.minCount, data.status)
            )
            2 -> BombGameMessage.Start(BombGameStartData(players, data.uid, data.status, data.endTime))
            3 -> BombGameMessage.Setting(
                BombSettingData(players, data.uid, data.status, data.startNum, data.endNum, data.endTime)
            )
            4 -> BombGameMessage.SettingFinish(data)
            5 -> BombGameMessage.Guessing(
                BombGuessingData(players, data.round, data.uid, data.status, data.startNum, data.endNum,
                    data.endTime)
            )
            6 -> BombGameMessage.GuessSuccess(guessResult(data, players))
            7 -> BombGameMessage.GuessFail(guessResult(data, players))
            8 -> BombGameMessage.Punishment(
                BombGamePunishmentData(players, data.uid, data.guessNum, isOwnerOrMc(), data.status,
                    data.endTime)
            )
            else -> null
        }
    }

    private fun guessResult(data: BombGameData, players: List<SimpleUser>) =
        BombGuessResultData(players, data.uid, data.round, data.guessNum, data.startNum, data.endNum, data.status)
}
