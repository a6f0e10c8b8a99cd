package com.ixnenex.karagame.business.page.game

import android.view.View
import com.ixnenex.karagame.business.entity.ChatMessage
import com.ixnenex.karagame.business.entity.RoomUser
import com.ixnenex.karagame.business.entity.Round
import com.ixnenex.karagame.business.entity.RoundResult
import com.ixnenex.karagame.business.entity.UserInfo
import io.reactivex.disposables.CompositeDisposable
import java.io.FileNotFoundException

/** The game room as its controller drives it. */
interface GameView {
    /** What the game room shows of the server's round, in the order a round goes. */
    interface GameViewCallback {
        fun onRoomLoaded(userList: ArrayList<RoomUser>, user: RoomUser, hasLife: Boolean)

        fun onRoundStart(round: Round, needGrab: Boolean, eliminated: Boolean, grabTimes: Int?, userList: ArrayList<RoomUser>)

        fun onGrabPhase(sequential: Boolean, self: Boolean)

        fun onMicGrabbed(self: Boolean, user: RoomUser, round: Round)

        fun onAiProcess(showTimer: Boolean)

        fun onRoundResult(result: RoundResult, life: Int, userList: ArrayList<RoomUser>, eliminated: Boolean)

        fun onAllFailed()

        /** Moves the room on from the state that the last callback set (a spectator sees no lyrics). */
        @Throws(FileNotFoundException::class)
        fun updateForState(isSpectator: Boolean)

        fun refreshUserList()

        fun onChatReceived(chat: ChatMessage)

        fun showUserInfoPanel(user: UserInfo)

        fun onReportResult(result: Boolean)

        fun showRules(list: List<String>)

        fun onNetworkError(errorTimes: Int)

        fun onNetworkRecovered()

        fun setRetryToast(show: Boolean)

        fun showError(message: String)

        fun finishGame()

        fun getDisposables(): CompositeDisposable

        fun findCachedView(resId: Int): View?
    }
}
