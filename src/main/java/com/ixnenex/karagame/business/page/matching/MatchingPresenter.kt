package com.ixnenex.karagame.business.page.matching

import android.app.Activity
import com.google.gson.JsonObject
import com.ixnenex.karagame.business.GameManager

/**
 * Asks the server for a room of the chosen game as soon as the player is signed in, and shows the wait; the server's
 * "matched" opens the prepare screen (GameManager). Cancelling, or waiting past the longest wait, leaves the queue.
 */
class MatchingPresenter(private val view: MatchingContract.View2) : MatchingContract.Presenter<MatchingContract.View2>,
    GameManager.SocketListener {

    init {
        GameManager.addListener(this)
        if (GameManager.isLoggedIn()) requestMatch()
    }

    override fun onMessage(cmd: String, data: JsonObject) {
        when (cmd) {
            "login" -> requestMatch()
            "matching" -> {
                view.showPredictWaitTime(GameManager.getPredictWaitTime())
                view.startMatching()
            }
            "matched" -> GameManager.removeListener(this)
        }
    }

    private fun requestMatch() {
        view.showSelfAvatar(GameManager.getSelf())
        GameManager.send("match", "game_type" to GameManager.getGameType(), "category" to GameManager.getCategory())
    }

    override fun getMaxWaitTime(): Long = MAX_WAIT_SECONDS

    override fun onMatchTimeout() = cancel()

    override fun cancel() {
        GameManager.removeListener(this)
        GameManager.send("cancel_match")
        (view as? Activity)?.finish()
    }

    companion object {
        /** The longest wait for a room (a guess: no file gives it). */
        const val MAX_WAIT_SECONDS = 60L
    }
}
