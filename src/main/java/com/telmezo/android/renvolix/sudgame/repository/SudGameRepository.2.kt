package com.telmezo.android.renvolix.sudgame.repository

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameUser
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.utils.launchCoroutineOnScope
import com.telmezo.android.renvolix.utils.toPair
import com.telmezo.android.renvolix.utils.toastErrorDefault
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

class SudGameRepository {

    private val liveRepo = LiveRoomRepo()

    /**
     * Replay and buffer are both 0, so a value emitted while nobody collects is dropped, and emit
     * suspends until every current collector has taken it. The Boolean is true only for page 1.
     */
    val gameUsersPairFlow: MutableSharedFlow<Pair<GameUsers?, Boolean>> = MutableSharedFlow(0)

    val recordFlow: MutableSharedFlow<GameRecordList> = MutableSharedFlow(0)
    val wsErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)
    val giftErrorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow(0)
    private val gameLikeMeFlow: MutableSharedFlow<LoadCursorResult<RoomUser>?> = MutableSharedFlow(0)
    private val userStatusFlow: MutableSharedFlow<RoomUser> = MutableSharedFlow(0)


    fun requestRoomUsers(input: JSONObject, firstPage: Int, scope: CoroutineScope, callback: ((Throwable) -> Unit)?) {
        val handleSuccess: (GameUsers) -> Unit = { users ->
            launchCoroutineOnScope(scope) {
                RoomUsersPairEmitter(this@SudGameRepository, users, firstPage).emit()
            }
        }
        // A failure still emits a null pair with the same page flag, so collectors get a result
        // either way. The callback runs at once and may fire before that emit.
        val handleError: (Throwable) -> Unit = {
            launchCoroutineOnScope(scope) {
                RoomUsersEmptyEmitter(this@SudGameRepository, firstPage).emit()
            }
            callback?.invoke(it)
        }
        liveRepo.sudsGameGetRoomUsers(input, handleSuccess, handleError)
    }

    /**
     * A successful response is only logged here. The caller gets the result through callback.
     */
    fun sudsGetRoomInfo(input: JSONObject, scope: CoroutineScope, callback: (LoadCursorResult<JSONObject?>?) -> Unit) {
        val handleSuccess: (JSONObject) -> Unit = {
            RoomInfoLogger(it).invoke()
        }
        liveRepo.sudsGetRoomInfo(input, handleSuccess, callback)
    }

    fun requestGameIndexPageData(input: JSONObject, scope: CoroutineScope, successCall: (() -> Unit)?) {
        liveRepo.sudsGameIndex(input,
                success = {
                    successCall?.invoke()
                },
                error = { e ->
                    launchCoroutineOnScope(scope) {
                        // Index errors are published on giftErrorFlow. Success goes only to the
                        // callback and emits nothing.
                        GameIndexErrorEmitter(this@SudGameRepository, e).emit()
                    }
                })
    }

    fun requestGameRecord(input: JSONObject?, scope: CoroutineScope, success: (GameRecordList) -> Unit, error: ((Throwable) -> Unit)?) {
        liveRepo.sudsGameCards(input,
                { list ->
                    launchCoroutineOnScope(scope) {
                        GameRecordEmitter(this@SudGameRepository, list, success).emit()
                    }
                },
                { e ->
                    launchCoroutineOnScope(scope) {
                        GameRecordErrorEmitter(this@SudGameRepository, e, error).emit()
                    }
                }
        )
    }

    fun getSudGameUserStatus(input: JSONObject, scope: CoroutineScope) {
        liveRepo.sudsGetUserStatus(input, SudGameUserStatusHandler(this, scope))
    }

    fun getLikeMeList(input: JSONObject?, scope: CoroutineScope) {
        liveRepo.sudsGameLikeMe(input,
                { result ->
                    launchCoroutineOnScope(scope) {
                        gameLikeMeFlow.emit(result)
                    }
                },
                LikeMeListErrorHandler(this, scope)
        )
    }

    fun walletInfo(input: JSONObject?, successCall: ((WalletInfo) -> Unit)?, errorCall: (() -> Unit)?) {
        liveRepo.walletInfo(input,
                WalletInfoHandler(successCall),
                ErrorCallbackHandler(errorCall)
        )
    }

    private class RoomUsersPairEmitter(
        private val repo: SudGameRepository,
        private val users: GameUsers?,
        private val firstPage: Int
    ) {
        /**
         * A page other than 1 pairs the users with false, e.g. firstPage = 2 gives (users, false).
         */
        suspend fun emit() {
            repo.gameUsersPairFlow.emit(toPair(users, firstPage == 1))
        }
    }

    private class LikeMeListErrorHandler(
        private val repo: SudGameRepository,
        private val scope: CoroutineScope
    ) : (Throwable) -> Unit {
        /**
         * A null emission marks a failure, so collectors can tell it apart from a successful
         * result.
         */
        override fun invoke(it: Throwable) {
            launchCoroutineOnScope(scope) {
                repo.gameLikeMeFlow.emit(null)
            }
        }
    }

    private class SudGameUserStatusHandler(
        private val repo: SudGameRepository,
        private val scope: CoroutineScope
    ) : (LoadCursorResult<RoomUser>) -> Unit {
        /**
         * Only Success and Error are handled. Any other result is ignored, and errors show a toast
         * without emitting.
         */
        override fun invoke(it: LoadCursorResult<RoomUser>) {
            if (it is LoadCursorResult.Success) {
                launchCoroutineOnScope(scope) {
                    repo.userStatusFlow.emit(it.data)
                }
            } else if (it is LoadCursorResult.Error) {
                toastErrorDefault(App.context(), it.err)
            }
        }
    }

}

private class GameUserListTypeToken : TypeToken<List<GameUser>>()

private class GameRecordEmitter(
    private val repo: SudGameRepository,
    private val list: GameRecordList,
    private val success: (GameRecordList) -> Unit
) {
    /**
     * Success runs only after emit resumes, which is after every current collector of recordFlow
     * has received the list.
     */
    suspend fun emit() {
        repo.recordFlow.emit(list)
        success.invoke(list)
    }
}

private class GameRecordErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable,
    private val onError: ((Throwable) -> Unit)?
) {
    /**
     * The error goes to wsErrorFlow before the optional callback, and the callback is skipped when
     * it is null.
     */
    suspend fun emit() {
        repo.wsErrorFlow.emit(error)
        onError?.invoke(error)
    }
}

private class LiveRoomChatDataTypeToken : TypeToken<LiveRoomChatData>()

private class WalletInfoHandler(
    private val successCall: ((WalletInfo) -> Unit)?
) : (WalletInfo) -> Unit {
    /**
     * The account wallet is updated before the caller's callback runs, so the callback already
     * sees the new balance.
     */
    override fun invoke(info: WalletInfo) {
        AccountManager.updateWallet(info.wallet)
        successCall?.invoke(info)
    }
}

private class ErrorCallbackHandler(
    private val errorCall: (() -> Unit)?
) : (Throwable) -> Unit {
    /**
     * The Throwable is dropped, so errorCall only learns that the request failed.
     */
    override fun invoke(e: Throwable) {
        errorCall?.invoke()
    }
}

private class GameIndexErrorEmitter(
    private val repo: SudGameRepository,
    private val error: Throwable
) {
    suspend fun emit() {
        repo.giftErrorFlow.emit(error)
    }
}

private class RoomUsersEmptyEmitter(
    private val repo: SudGameRepository,
    private val firstPage: Int
) {
    suspend fun emit() {
        repo.gameUsersPairFlow.emit(toPair(null, firstPage == 1))
    }
}

private class RoomInfoLogger(private val dataObject: JSONObject) : () -> Unit {
    override fun invoke() {
        Logger2.log("=======> getRoomInfo response $dataObject")
    }
}
