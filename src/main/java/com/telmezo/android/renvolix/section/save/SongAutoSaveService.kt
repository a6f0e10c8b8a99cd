/*
 * Runs one merge at a time for a client bound over a Messenger. The main-thread SaveHandler takes
 * requests, and startMerge runs SongFileMergeCoroutine in an IO coroutine, then polls every 500 ms
 * on the main thread until the checker reports the end. The status lives in the handler and
 * changes only through setStatus, which sends a state message (8) and, for an end state, the
 * outcome message. The client must send 0 first, or every reply is dropped.
 */
package com.telmezo.android.renvolix.section.save

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.telmezo.android.renvolix.data.bean.PreSaveSong
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Merges a pre-saved recording (voice, accompaniment, effect) into the song file in the
 * background, for [SongAutoSaveClient]. Messages from the client: 0 registers its reply
 * messenger, 2 carries the "pre_save_song" to merge. Replies: 3 start time, 4 failure, 6 success
 * with the song, 7 progress, 8 state change.
 */
class SongAutoSaveService : Service() {

    enum class MergeStatus(val state: Int) {
        IDLE(0), RUNNING(1), SUCCEEDED(2), FAILED(3), CANCELLED(4);

        val isRunning: Boolean
            get() = this == RUNNING

        companion object {
            /**
             * Returns null for a state with no entry, such as fromValue(5) or fromValue(-1).
             */
            fun fromValue(value: Int): MergeStatus? = values().firstOrNull { it.state == value }
        }
    }

    var preSaveSong: PreSaveSong? = null
    var startTime: Long? = null
    var mergeDisposable: Disposable? = null

    private var client: Messenger? = null
    /**
     * With SupervisorJob, a failed child does not cancel the scope; the IO dispatcher keeps the
     * merge off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = SaveHandler()
    /**
     * The handler runs on the main looper, so client messages are handled on the main thread.
     */
    private val messenger = Messenger(handler)

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    override fun onDestroy() {
        mergeDisposable?.dispose()
        // Cancelling the scope also cancels a merge coroutine that is still running; disposing
        // stops the 500 ms polling.
        scope.cancel()
        super.onDestroy()
    }

    private fun startMerge(song: PreSaveSong) {
        preSaveSong = song
        val now = System.currentTimeMillis()
        startTime = now
        // The client gets the start time (3) before the RUNNING state (8).
        handler.reply(3, Bundle().apply { putLong("start_time", now) })
        // Setting RUNNING here, on the main thread, makes a second 2 message that arrives during
        // this merge be ignored.
        handler.setStatus(MergeStatus.RUNNING, "")
        scope.launch {
            try {
                SongFileMergeCoroutine(song, this@SongAutoSaveService).invoke()
            } catch (e: Throwable) {
                // Posted to the handler so the status changes on the main thread; the return skips
                // the polling.
                handler.post { handler.setStatus(MergeStatus.FAILED, "song merge start:${e.message}") }
                return@launch
            }
            val checker = MergeProgressChecker(handler, this@SongAutoSaveService)
            val onError = MergeErrorHandler(handler, this@SongAutoSaveService)
            // Ticks every 500 ms on the main thread; takeUntil passes the first true from the
            // checker and then completes, which ends the polling. The empty onNext ignores the
            // booleans.
            mergeDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { tick -> checker(tick) }
                .takeUntil { done -> done }
                .subscribe({}, { e -> onError(e) })
        }
    }

    /**
     * Takes the client's messages and sends it the merge's progress and outcome.
     */
    inner class SaveHandler : Handler(Looper.getMainLooper()) {
        private var status = MergeStatus.IDLE

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> client = msg.replyTo
                2 -> {
                    // Lets the Bundle unmarshal PreSaveSong with the app's class loader; without
                    // it getParcelable may fail to find the class.
                    msg.data.classLoader = PreSaveSong::class.java.classLoader
                    val song = msg.data.getParcelable<PreSaveSong>("pre_save_song")
                    // A null song, or a request that comes while a merge runs, is dropped without
                    // a reply.
                    if (song != null && !status.isRunning) {
                        startMerge(song)
                    }
                }
                else -> super.handleMessage(msg)
            }
        }

        fun reply(what: Int, data: Bundle) {
            val message = Message.obtain(null, what)
            message.data = data
            try {
                client?.send(message)
            } catch (e: Exception) {
                // A failed send, such as to a client that has died, forgets the client, so later
                // replies are dropped until a new 0 message registers one.
                client = null
            }
        }

        fun setStatus(status: MergeStatus, message: String) {
            // Setting the same status twice sends nothing, so repeated checks at 100 percent
            // report success once.
            if (this.status == status) return
            this.status = status
            reply(8, Bundle().apply { putInt("state", status.state) })
            when (status) {
                MergeStatus.FAILED -> reply(4, Bundle().apply { putString("error_message", message) })
                // CANCELLED replies with 5 and an empty bundle.
                MergeStatus.CANCELLED -> reply(5, Bundle())
                // Success sends the song that startMerge stored.
                MergeStatus.SUCCEEDED -> reply(6, Bundle().apply { putParcelable("pre_save_song", preSaveSong) })
                else -> Unit
            }
        }

        fun updateMergedProgress(progress: Int) {
            reply(7, Bundle().apply { putInt("progress", progress) })
        }

        /**
         * True once the merge has ended: succeeded at 100 percent, or failed before.
         */
        fun checkMergeState(progress: Int): Boolean {
            // Checked first: after a failure the poll stops even if progress reads 100, and no
            // success is sent.
            if (status == MergeStatus.FAILED) return true
            // Example: 60 returns false and polling goes on; 100 or more sets SUCCEEDED, which
            // sends 8 with state 2 and then 6, and returns true.
            if (progress >= 100) {
                setStatus(MergeStatus.SUCCEEDED, "")
                return true
            }
            return false
        }
    }
}
