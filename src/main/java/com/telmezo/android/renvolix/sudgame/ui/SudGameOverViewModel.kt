/*
 * Relays a game repository's end-of-round events and results to UI observers. On creation it
 * subscribes to three repository flows and reposts their items to LiveData on the main thread,
 * dropping like events whose count is not positive. Follow, like and relation requests are passed
 * to the repository. Relation results are cached by uid, written into each detail's user, and the
 * list is reposted. A local counter feeds the like score LiveData.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.sudgame.bean.GameLikeWsRes
import com.telmezo.android.renvolix.sudgame.bean.GameOver
import com.telmezo.android.renvolix.sudgame.bean.GameOverDetail
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.postMainUnPeekValue

class SudGameOverViewModel(private var mRepository: SudGameRepository) : ViewModelWithExceptionHandler() {


    /**
     * Keyed by uid and kept across calls, so entries from earlier lookups still apply to later
     * lists.
     */
    private val relationMap = hashMapOf<String, Int>()

    private var likeScore = 0
    val likeScoreChangeLiveData = MutableLiveData<Int>(0)

    /**
     * Carries the user and the list position that were given to followUser, so the UI can find the
     * row to update.
     */
    val followResultLiveData = UnPeekLiveData<Pair<User, Int>>()

    val followRelationChangeLiveData = UnPeekLiveData<List<GameOverDetail>>()

    val likeNoticeLiveData = MutableLiveData<GameLikeWsRes>()

    val followNoticeLiveData = MutableLiveData<LiveRoomChatData>()

    init {
        // Subscriptions run in viewModelScope and stop when the ViewModel is cleared.
        handleFlow()
    }

    private fun handleFlow() {
        mRepository.pairUserFlow.collectInScope(viewModelScope) {
            postMainUnPeekValue(followResultLiveData, it)
        }

        mRepository.likeFlow.collectInScope(viewModelScope) {
            // Zero or negative counts are ignored and never reach observers.
            if (it.count <= 0) return@collectInScope
            postMainLiveValue(likeNoticeLiveData, it)
        }

        mRepository.roomChatFlow.collectInScope(viewModelScope) {
            postMainLiveValue(followNoticeLiveData, it)
        }
    }

    fun followUser(data: GameOverDetail, position: Int) {
        val user = data.user ?: return
        // Falls back to an empty round id when the repository has no last game over.
        mRepository.requestFollow(Pair(user, position), "gameover_popup", getGameOverData()?.gameRoundId ?: "")
    }

    fun gameLike(tUid: String, pokeRoundId: String, gameId: String, roomId: String?, onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit) {
        mRepository.requestTUserRound(tUid, pokeRoundId, gameId, roomId, onSuccess, onError)
    }

    /**
     * The JvmName is needed because the default getter name would clash on the JVM with
     * getGameOverData().
     */
    val gameOverData: GameOver?
        @JvmName("gameOverDataProperty") get() = getGameOverData()

    fun getGameOverData(): GameOver? {
        return mRepository.getLastGameOver()
    }

    fun getUsersRelation(details: List<GameOverDetail>) {
        // A detail without a user adds an empty segment, e.g. users a, none, b give "a||b".
        val uids = details.joinToString(separator = "|") {
            it.user?.uid.orEmpty()
        }

        launchInCoroutine(
            onError = {},
            block = {
                mRepository.fetchUserMap(uids,
                    success = {
                        it?.forEach { item ->
                            relationMap[item.key] = item.value ?: 0
                        }

                        for (detail in details) {
                            // Null relation values from the response are cached as 0. A detail
                            // whose uid has no cached entry keeps its current relation.
                            val value = relationMap[detail.uid]
                            if (value != null) {
                                detail.user?.relation = value
                            }
                            // posted once per detail, so an empty list posts nothing
                            postMainUnPeekValue(followRelationChangeLiveData, details)
                        }
                    }
                )
                {

                }
            }
        )
    }

    fun updateLikeScore() {
        // Starts at 0, so the first call posts 1.
        likeScore = likeScore.plus(1)
        postMainLiveValue(likeScoreChangeLiveData, likeScore)
    }
}
