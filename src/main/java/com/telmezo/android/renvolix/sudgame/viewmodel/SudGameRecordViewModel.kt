/*
 * Passes game-record, like and follow actions from the UI to the repository. Each public method
 * gives the repository a success callback and an error callback. Each callback posts its result
 * into its own LiveData through postMainLiveValue, so observers see outcomes and no method returns
 * them. The position arguments are passed through unchanged, so the UI can match a like or follow
 * result to its list item.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.postMainLiveValue

/**
 * @property mRepository SudGameRepository
 * @property gameRecordLiveData MutableLiveData<GameRecordList>
 * @property gameRecordErrorLiveData MutableLiveData<Throwable>
 * @property gameLikeSuccessData MutableLiveData<Int> 点赞成功
 * @property gameLikeErrorData MutableLiveData<Throwable>
 * @property followSuccessData MutableLiveData<Pair<User, Int>>
 * @property followErrorData MutableLiveData<Throwable>
 */
class SudGameRecordViewModel(
    var mRepository: SudGameRepository
) : ViewModelWithExceptionHandler() {
    val gameRecordLiveData by lazy { MutableLiveData<GameRecordList>() }
    val gameRecordErrorLiveData by lazy { MutableLiveData<Throwable>() }
    val gameLikeSuccessData by lazy { MutableLiveData<Int>() }
    val gameLikeErrorData by lazy { MutableLiveData<Throwable>() }
    val followSuccessData by lazy { MutableLiveData<Pair<User, Int>>() }
    val followErrorData by lazy { MutableLiveData<Throwable>() }

    /**
     * roomId may be null; on success only pos is posted, not any response content.
     */
    fun gameLike(tUid: String, roundId: String, gameId: String, roomId: String?, pos: Int) {
        mRepository.requestTUserRound(tUid, roundId, gameId, roomId, {
            gameLikeSuccessData.postMainLiveValue(pos)
        }, { gameLikeErrorData.postMainLiveValue(it) })
    }


    fun getGameRecordData(gameType: Int, cursor: Int) {
        mRepository.requestGameRecords(gameType, cursor, { gameRecordLiveData.postMainLiveValue(it) }, { gameRecordErrorLiveData.postMainLiveValue(it) })
    }

    fun userFollow(user: User, pos: Int, gameName: String, tabId: String) {
        // Every follow from here passes "game_record" as the second argument; success posts the
        // Pair<User, Int> the repository hands back.
        mRepository.requestUserFollow(user to pos, "game_record", gameName = gameName, tabId = tabId, onSuccess = {
            followSuccessData.postMainLiveValue(it)
        }, onError = { followErrorData.postMainLiveValue(it) })
    }
}
