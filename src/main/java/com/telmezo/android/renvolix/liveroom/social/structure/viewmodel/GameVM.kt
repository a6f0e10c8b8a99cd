/*
 * Holds the room's current game and a pending choice, and publishes a button state of 0.5 or 1 and
 * a toggling list-refresh signal. The repository's currentGameFlow, collected from init, resets
 * the pending choice to the current game and re-marks the selected item in gameList. changeGame
 * only moves the pending choice. getList loads the list over HTTP and marks the current game.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.viewmodel

import android.annotation.SuppressLint
import app.liveroom2.GameItemBean
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.unwrapOnIoThread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GameVM(var roomRepository: LiveRoomRepository) : ViewModelWithExceptionHandler() {

    /**
     * 0.5 while the pending choice equals the current game, 1 once they differ; changeBtnUiState
     * is the only writer.
     */
    private val _btnUiState: MutableStateFlow<Float> = MutableStateFlow(0.5f)
    val btnUiState: StateFlow<Float> = _btnUiState

    private val _needRefreshList = MutableStateFlow(false)
    val needRefreshList: StateFlow<Boolean> = _needRefreshList

    var changeToGameId: String? = null
    private var socialCurGameId: String? = null
    var gameList: List<GameItemBean>? = null


    init {
        launchInCoroutine {
            roomRepository.currentGameFlow().collect {
                socialCurGameId = it?.gameId
                changeToGameId = socialCurGameId
                changeBtnUiState()
                refreshGameList()
            }
        }
    }


    private suspend fun changeBtnUiState() {
        val state: Float = when {
            changeToGameId == socialCurGameId -> .5f
            else -> 1f
        }

        _btnUiState.emit(state)
    }

    private suspend fun refreshGameList() {
        gameList?.forEach {
            if (it.gameId == socialCurGameId) it.isSelected = true
            else if (it.isSelected) it.isSelected = false
        }
        // The value is flipped rather than set because a StateFlow drops an emit equal to its
        // current value, so every refresh reaches collectors.
        _needRefreshList.emit(!needRefreshList.value)
    }

    fun changeGame(gameId: String?) {
        changeToGameId = gameId
        launchInCoroutine { changeBtnUiState() }
    }


    @SuppressLint("CheckResult")
    fun getList() {
        val list = ArrayList<GameItemBean>()
        HttpManager.api.socialKtvGameList()
            .unwrapOnIoThread()
            .subscribe({ data ->
                data.list?.let { list.addAll(it) }
                list.forEach { it.isSelected = it.gameId == socialCurGameId }
                gameList = list
                launchInCoroutine { _needRefreshList.emit(!needRefreshList.value) }
            }, {
                list.forEach { it.isSelected = it.gameId == socialCurGameId }
                gameList = list
                launchInCoroutine { _needRefreshList.emit(!needRefreshList.value) }
            })
    }
}
