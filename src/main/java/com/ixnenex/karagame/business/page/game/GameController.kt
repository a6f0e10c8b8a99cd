/*
 * Bridges the game room's screen and the server's socket for one game. Socket commands come in
 * through onMessage and update the current round and the error count, then become the screen's
 * callbacks. Most of them end with updateForState. The player's actions go out as socket commands.
 * A sung turn runs in order: startSing records, startLyrics tells the server the take began, and
 * finishSing stops recording, uploads the take and sends sing_end. init must come first to
 * register the listener, and release must come last to unregister it and drop pending retries.
 */
package com.ixnenex.karagame.business.page.game

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.google.gson.JsonObject
import com.ixnefen.transcoder.TranscoderCallbacks
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.api.ApiUrls
import com.ixnenex.karagame.business.api.ReportApi
import com.ixnenex.karagame.business.api.UploadApi
import com.ixnenex.karagame.business.entity.ChatMessage
import com.ixnenex.karagame.business.entity.Report
import com.ixnenex.karagame.business.entity.RoomUser
import com.ixnenex.karagame.business.entity.Round
import com.ixnenex.karagame.business.entity.RoundResult
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.business.event.FollowEvent
import com.ixnenex.karagame.business.stats.PerformanceStats
import com.ixnenex.karagame.business.stats.PerformanceTracker
import com.ixnenex.karagame.engine.KaraEngine
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The game room's controller: it turns the server's round (round_start, grab_phase, mic_grabbed, ai_process,
 * round_result, all_failed, game_over) into the room's callbacks, and the player's taps (take the turn or not, grab,
 * finish singing, chat, follow, report) into the server's commands. The player's take is recorded while he sings and
 * uploaded (/scorerec) before the server is told that he has finished, with how long he sang.
 */
class GameController(private val callback: GameView.GameViewCallback) : GameManager.SocketListener {
    /**
     * The callback must also be the Activity, or construction fails with a ClassCastException; it
     * supplies resources, the cache dir and the reconnect context.
     */
    private val activity = callback as Activity
    private val main = Handler(Looper.getMainLooper())
    /**
     * The last round from round_start; isTurnHost and the upload's audioId read it.
     */
    private var round: Round? = null
    /**
     * True only between startSing and finishSing or release, so a take is stopped and sent at most
     * once.
     */
    private var singing = false
    private var singStartedAt = 0L
    private var gameOver = false
    /**
     * Socket errors since the last login; it numbers the errors passed to onNetworkError and
     * decides whether a login is a recovery.
     */
    private var errorTimes = 0

    fun init() {
        GameManager.addListener(this)
        // Posted to the main thread, since init may not run there. A player missing from the user
        // list is shown as a fresh RoomUser built from the self user.
        main.post {
            callback.onRoomLoaded(GameManager.users, selfInRoom() ?: RoomUser(GameManager.getSelf()), GameManager.hasLife)
        }
    }

    /** The room's engine records the player's takes and tells the room its fatal errors. */
    fun bindSdkView(activity: Activity, view: View?) {
        (activity as? TranscoderCallbacks.StatusCallback)?.let { KaraEngine.init(it) }
    }

    fun resume() = PerformanceTracker.resume()

    fun pause() = PerformanceTracker.pause()

    fun stop() = PerformanceStats.stop()

    fun restoreState() = callback.refreshUserList()

    fun showInstruction() = callback.showRules(activity.resources.getStringArray(R.array.KG_Game_Rule).toList())

    fun acceptTurn() = GameManager.send("accept_turn")

    fun declineTurn(reason: String) = GameManager.send("decline_turn", "reason" to reason)

    fun grabMic() = GameManager.send("grab")

    fun sendChat(content: String) = GameManager.send("chat", "content" to content)

    fun requestUserInfo(uid: String) = GameManager.send("user_info", "uid" to uid)

    /**
     * Sends the opposite of the given state, so the same tap follows or unfollows.
     */
    fun follow(user: UserInfo, followState: Boolean) = GameManager.send("follow", "uid" to user.uid, "follow" to !followState)

    fun isGameOver(): Boolean = gameOver

    /** Whether this round's turn was offered to this player. */
    fun isTurnHost(): Boolean = round?.turn != null && round?.turn == GameManager.getSelf().uid

    /** The player's turn to sing: his take is recorded. */
    fun startSing() {
        singing = true
        // Kept as a fallback in case the engine returns no duration for the take.
        singStartedAt = SystemClock.elapsedRealtime()
        KaraEngine.startRecord(File(activity.cacheDir, "kg_take.m4a"))
    }

    /** The line to sing is on show: the server's clock for the take starts. */
    fun startLyrics() {
        // Only the singing player starts the server's clock; for everyone else this does nothing.
        if (singing) GameManager.send("sing_start")
    }

    /** The take ends: it is uploaded, then the server hears how long it lasted (it judges the take). */
    fun finishSing() {
        if (!singing) return
        singing = false
        val take = KaraEngine.stopRecord()
        // The engine's duration is used when present; otherwise it is elapsed time, e.g. started
        // at 1000 ms and stopped at 8000 ms gives 7000 ms.
        val duration = take?.second ?: (SystemClock.elapsedRealtime() - singStartedAt)
        // An empty or missing file skips the upload and leaves the URL as an empty string.
        val file = take?.first?.takeIf { it.length() > 0 }
        val upload = if (file == null) Maybe.just("") else ApiUrls.api(UploadApi::class.java).uploadRecord(
            (round?.song?.audioId ?: "").toRequestBody(), GameManager.roomId.toRequestBody(),
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/mp4".toMediaType()))
        ).map { it.unwrap().url ?: "" }
        // A failed upload also yields an empty URL, so sing_end still reaches the server with the
        // duration. If the callback's disposables are cleared before the reply arrives, sing_end
        // is not sent.
        callback.getDisposables().add(upload.onErrorReturnItem("").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url -> GameManager.send("sing_end", "duration_ms" to duration, "take_url" to url) })
    }

    /** The AI's judging took too long: the server is asked to close the round. */
    fun onAiTimeout() = GameManager.send("ai_timeout")

    fun reportUser(user: UserInfo) {
        // The report succeeds only on a reply with code 0; a network error is reported as a
        // failure.
        callback.getDisposables().add(ApiUrls.api(ReportApi::class.java)
            .report(Report(type = "user", uid = GameManager.getSelf().uid, roomId = GameManager.roomId, targetUid = user.uid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onReportResult(it.code == 0) }, { callback.onReportResult(false) }))
    }

    fun release() {
        GameManager.removeListener(this)
        // This also cancels a pending reconnect from socket_error.
        main.removeCallbacksAndMessages(null)
        // A take in progress is stopped and its result dropped; nothing is uploaded or sent.
        if (singing) KaraEngine.stopRecord()
        singing = false
    }

    override fun onMessage(cmd: String, data: JsonObject) {
        val self = GameManager.getSelf().uid
        when (cmd) {
            "round_start" -> {
                // A round_start without a parsable round is ignored, and the previous round stays
                // current.
                val next = GameManager.parse(data, "round", Round::class.java) ?: return
                round = next
                val me = selfInRoom()
                // Elimination only counts in games with lives: a player at 0 lives, or missing
                // from the list, is eliminated.
                val eliminated = GameManager.hasLife && (me?.lifeInfo?.life ?: 0) <= 0
                callback.onRoundStart(next, next.turn == self, eliminated, data.get("grab_times")?.asInt, GameManager.users)
            }
            "grab_phase" -> callback.onGrabPhase(data.get("sequential").asBoolean, data.get("uid")?.asString == self)
            "mic_grabbed" -> {
                // A grab by a uid that is not in the user list is ignored.
                val singer = GameManager.users.firstOrNull { it.user?.uid == data.get("uid").asString } ?: return
                // The round comes from the message, else the last round_start, else an empty
                // Round.
                callback.onMicGrabbed(singer.user?.uid == self, singer, GameManager.parse(data, "round", Round::class.java) ?: round ?: Round())
            }
            "ai_process" -> callback.onAiProcess(data.get("uid")?.asString == self)
            "round_result" -> {
                val result = GameManager.parse(data, "result", RoundResult::class.java) ?: return
                val life = selfInRoom()?.lifeInfo?.life ?: 0
                // Only a result about this player can mark him eliminated, using his current life.
                val eliminated = result.uid == self && GameManager.hasLife && life <= 0
                callback.onRoundResult(result, life, GameManager.users, eliminated)
            }
            "all_failed" -> callback.onAllFailed()
            "room" -> callback.refreshUserList()
            "chat" -> GameManager.parse(data, "message", ChatMessage::class.java)
                ?.takeIf { it.userInfo?.uid != self }?.let { callback.onChatReceived(it) }
            "user_info" -> GameManager.parse(data, "user", UserInfo::class.java)?.let { callback.showUserInfoPanel(it) }
            "follow" -> EventBus.getDefault().post(FollowEvent(data.get("uid")?.asString, data.get("follow").asBoolean))
            "game_over" -> {
                // Game over, socket errors, login and unknown commands return before
                // updateForState.
                gameOver = true
                callback.finishGame()
                return
            }
            "socket_error" -> {
                // The count is passed before it is incremented, so the first error reports 0 and
                // the second reports 1.
                callback.onNetworkError(errorTimes++)
                callback.setRetryToast(true)
                // The retry waits RETRY_MS and is skipped if game_over arrived in the meantime;
                // each further error schedules another retry.
                main.postDelayed({ if (!gameOver) GameManager.connect(activity) }, RETRY_MS)
                return
            }
            "login" -> {
                // A login counts as a recovery only after errors. It resets the count and hides
                // the retry toast; a first login does nothing.
                if (errorTimes > 0) {
                    errorTimes = 0
                    callback.setRetryToast(false)
                    callback.onNetworkRecovered()
                }
                return
            }
            else -> return
        }
        // Reached after each handled room command; a player absent from the user list is treated
        // as a spectator.
        callback.updateForState(selfInRoom() == null)
    }

    /**
     * Matches on uid, so it finds nothing when the self uid is absent from every RoomUser.
     */
    private fun selfInRoom(): RoomUser? = GameManager.users.firstOrNull { it.user?.uid == GameManager.getSelf().uid }

    companion object {
        private const val RETRY_MS = 3000L
    }
}
