/*
 * Exposes the like-me list and its loading state as shared flows, fed by a collector started at
 * construction on the repository's shared flow. getLikeMeList only asks the repository to load the
 * page at the current cursor, and results return through that flow, where the collector advances
 * the cursor.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeBean
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import gamelist.ContentType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SudLikeListVM(
    var mRepository: SudGameRepository
) : ViewModelWithExceptionHandler() {

    internal val _loadingUiState = MutableSharedFlow<ContentType>()
    val loadingUiState: SharedFlow<ContentType> = _loadingUiState
    /**
     * Starts at 0 for the first page and becomes null once a page has no next cursor.
     */
    internal var cursor: Long? = 0L

    internal val _list = MutableSharedFlow<List<GameLikeMeBean>?>()
    val list: SharedFlow<List<GameLikeMeBean>?> = _list

    init {
        launchCoroutineInIO {
            mRepository.getGameLikeMeSharedFlow().collect(LikeMeFlowCollector(this@SudLikeListVM))
        }
    }

    fun gameLike(
        tUid: String,
        roundId: String,
        gameId: String,
        success: (Any) -> Unit
    ) {
        mRepository.requestTUserRound(tUid, roundId, gameId, null, success, null)
    }

    fun getLikeMeList() {
        launchCoroutineInIO {
            mRepository.loadGameUsersPage(this@SudLikeListVM.viewModelScope, cursor)
        }
    }
}
