/*
 * Exposes game headline entries as a shared flow fed from two sources: a one-time list fetch and a
 * websocket stream bound through the repository. judgeToInitWs is the entry point. It starts the
 * fetch, then at once binds the panel and begins collecting the stream, without waiting for the
 * fetch callback. Entries missing an icon or content are skipped in both paths, and every emitted
 * state carries -1 as its third value.
 */
package com.telmezo.android.renvolix.gamepanel.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.gamepanel.data.PanelGameRepository
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineWSBean
import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.gamepanel.ui.NotifyType
import com.telmezo.android.renvolix.utils.launchInDefault
import com.telmezo.android.renvolix.utils.launchInScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import java.util.HashMap

class GameHeadLineVM(
    val repository: PanelGameRepository
) : ViewModelWithExceptionHandler() {

    /**
     * A replay of 1 means a new collector receives only the latest headline, not the whole
     * backlog.
     */
    private val _headlineDataUiState = MutableSharedFlow<GameHeadLineSetUiState>(1)
    val headlineDataUiState: SharedFlow<GameHeadLineSetUiState> = _headlineDataUiState

    /**
     * 获取游戏过程中的轮播内容
     */
    private fun initWS(type: NotifyType, requestQuerySource: String, requestQueryGameId: String) {
        // The panel is bound before collection starts. It uses viewModelScope, so the binding is
        // tied to this ViewModel's lifetime.
        repository.bindPanel(viewModelScope, type, requestQuerySource, requestQueryGameId)
        launchInDefault {
            launchInScope(this) {
                repository.observeHeadlineWs().collect(HeadLineCollector(this@GameHeadLineVM))
            }
        }
    }

    /**
     * Only the presence of the key matters; its value is ignored.
     */
    fun cancelCollectGameData(map: HashMap<String, String>) {
        if (map.containsKey("webview_query_game_source")) {
            repository.refresh()
        }
    }

    fun judgeToInitWs(gameId: String, gameSource: String) {
        repository.getGameHeadlineGame(
            scope = viewModelScope,
            gameId = gameId,
            gameSource = gameSource,
            callback = { bean, _ ->
                launchInCoroutine {
                    // A null bean or a null list ends silently, and the callback's second argument
                    // is ignored.
                    val body = bean ?: return@launchInCoroutine
                    val headLineList = body.contentList ?: return@launchInCoroutine
                    for (it in headLineList) {
                        val icon = it.icon ?: continue
                        val name = it.content ?: continue
                        // Items are emitted one by one, so later subscribers replay only the last
                        // one.
                        _headlineDataUiState.emit(GameHeadLineSetUiState(icon, name, -1))
                    }
                }
            }
        )
        // Each call to judgeToInitWs launches another collection coroutine.
        initWS(NotifyType.InGameNotify, gameSource, gameId)
    }

    /**
     * Forwards stream items into the ViewModel's private flow. A null bean, or one missing an icon
     * or content, is dropped without error.
     */
    private class HeadLineCollector(vm: GameHeadLineVM) : FlowCollector<GameHeadLineWSBean?> {
        private val vm: GameHeadLineVM
        override suspend fun emit(value: GameHeadLineWSBean?) = emitHeadLine(value)

        suspend fun emitHeadLine(bean: GameHeadLineWSBean?) {
            bean?.let {
                val icon = it.icon ?: return
                val name = it.content ?: return
                vm._headlineDataUiState.emit(GameHeadLineSetUiState(icon, name, -1))
            }
        }

        init {
            this.vm = vm
        }
    }

}
