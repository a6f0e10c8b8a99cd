/*
 * Keeps one process-wide binding to SongAutoSaveService and exchanges Messenger messages with it,
 * told apart by their what codes: 0 registers the reply messenger, 1 unregisters it and 2 carries
 * a PreSaveSong to save. Replies arrive on the main thread in ReplyHandler, which stores progress,
 * start time and merge state, forwards state changes to the single listener, and unbinds on
 * failure, cancellation or success. bindToService() must come first, because sendSongToService()
 * does nothing until onServiceConnected has set isBound. A dropped connection sets
 * connectionFailed, deletes the pending pre-save song and resets the connection fields.
 */
package com.telmezo.android.renvolix.section.save

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.PreSaveSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.data.repository.PreSaveSongRepository
import com.telmezo.android.renvolix.section.save.SongAutoSaveService.MergeStatus
import com.telmezo.android.renvolix.utils.SongUtils
import logging.Logger2

object SongAutoSaveClient {
    interface StateListener {
        fun onStateChanged(state: SongAutoSaveService.MergeStatus)
    }

    /**
     * Set when the service connection drops; cleared by bindToService() and by unbindFromService()
     * while bound.
     */
    private var connectionFailed: Boolean = false
    private var isBound: Boolean = false
    private var listener: StateListener? = null
    /**
     * -1 means no progress has been reported since the last reset.
     */
    private var progress: Int = -1
    private var replyHandler: ReplyHandler? = null
    private var replyMessenger: Messenger? = null
    private var serviceMessenger: Messenger? = null
    /**
     * A value of 0 or null means unknown; logSaveSuccess() adds size and saveTime only when it is
     * above 0.
     */
    private var startTime: Long? = 0L
    @get:JvmName("stateValue")
    @set:JvmName("stateValue")
    var state: SongAutoSaveService.MergeStatus = SongAutoSaveService.MergeStatus.IDLE

    private fun markNewRecord() {
        // The two preference writes run on the cached executor, off the caller's thread.
        ServiceExecutors.cachedExecutor.execute { setNewRecordFlags() }
    }

    private fun setNewRecordFlags() {
        StoragePrefs.getDefaultPrefs().edit().putBoolean("has_new_local_record", true).apply()
        StoragePrefs.getDefaultPrefs().edit().putBoolean("need_show_mine_bottom_dot", true).apply()
    }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            AppLog.logLabelEvent("auto_save", "save_client_bind_service")
            serviceMessenger = Messenger(service)
            isBound = true
            // Android keeps the binding after the service process dies and may connect again;
            // connectionFailed makes such a reconnection unbind at once instead of registering.
            if (connectionFailed) {
                unbindFromService(App.getAppContext(), "crash")
                return
            }
            // The reply messenger has to exist before the register message, otherwise replyTo
            // would be null.
            createReplyHandler()
            try {
                // register this client's reply messenger with the service
                val msg = Message.obtain(null, 0)
                msg.replyTo = replyMessenger
                serviceMessenger?.send(msg)
            } catch (th: Throwable) {
                Logger2.d(th)
            }
            // The pre-save scan starts even if sending the register message threw.
            AutoSaveManager2.getInstance().startPreSaveScan()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            AppLog.logLabelEvent("auto_save", "save_client_crash_unbind_service")
            // Flagging the failure here is what lets a later onServiceConnected recognise the
            // reconnection after a crash.
            connectionFailed = true
            PreSaveSongRepository.getInstance().deletePreSaveSongAsync()
            resetState()
        }
    }

    fun bindToService(context: Context) {
        // While bound, a call only logs; isBound turns true only in onServiceConnected, so a call
        // made before the connection arrives binds again.
        if (!isBound) {
            connectionFailed = false
            val intent = Intent(context, SongAutoSaveService::class.java)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
        AppLog.logValueEvent("auto_save", "try_bind_service", "bound:${isBound}_state:${state}")
    }

    fun sendSongToService(song: PreSaveSong) {
        // The song is dropped without notice if there is no binding or state.isRunning reports a
        // merge in progress.
        if (!isBound || state.isRunning) return
        try {
            val msg = Message.obtain(null, 2, 0, 0)
            val bundle = Bundle()
            bundle.classLoader = PreSaveSong::class.java.classLoader
            // The song travels as a Parcelable under pre_save_song, the same key the what-6 reply
            // is read with.
            bundle.putParcelable("pre_save_song", song)
            msg.data = bundle
            serviceMessenger?.send(msg)
        } catch (th: Throwable) {
            Logger2.d(th)
        }
    }

    fun getState(): SongAutoSaveService.MergeStatus {
        return state
    }

    fun getListener(): StateListener? {
        return listener
    }

    fun isServiceBound(): Boolean {
        return isBound
    }

    fun isBound(): Boolean = isBound

    private fun createReplyHandler() {
        // The messenger wraps the handler, so service replies sent to replyTo reach its
        // handleMessage.
        ReplyHandler().also { replyHandler = it }.also { replyMessenger = Messenger(it) }
    }

    /**
     * Drops pending reply messages along with the connection fields; the listener and
     * connectionFailed keep their values.
     */
    private fun resetState() {
        serviceMessenger = null
        isBound = false
        state = MergeStatus.IDLE
        progress = -1
        startTime = 0L
        replyMessenger = null
        replyHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Overwrites phraseOffset with cutStart on the song object itself before returning it; returns
     * null when the wrapper has no song.
     */
    private fun extractSong(saveSong: PreSaveSong): Song? {
        val song = saveSong.song ?: return null
        song.phraseOffset = song.cutStart
        return song
    }

    private fun notifyListener() {
        // Reports SUCCEEDED only while bound; in the what-6 path logSaveSuccess() runs before the
        // unbind, so the listener is reached unless the connection already dropped.
        if (!isBound) return
        listener?.onStateChanged(MergeStatus.SUCCEEDED)
    }

    /**
     * Handles the what-6 reply: passes the song to saveToLocalDb(), removes the pre-save record
     * and its files, then fills logExtra; a null song still logs, with songId "null". Example:
     * startTime 10000 and a current time of 13500 give saveTime 3.5.
     */
    private fun logSaveSuccess(saveSong: PreSaveSong) {
        val song = extractSong(saveSong)
        saveToLocalDb(song)
        PreSaveSongRepository.getInstance().deletePreSaveSongAsync()
        PreSaveSongRepository.getInstance().cleanUpFiles()
        // A null or empty map is replaced by a new HashMap before keys are added.
        if (saveSong.logExtra.isNullOrEmpty()) saveSong.logExtra = HashMap()
        saveSong.logExtra?.put("songId", song?.id.toString())
        saveSong.logExtra?.put("cover_gif", if (song?.cover?.isGif == true) "1" else "0")
        saveSong.logExtra?.put("has_gif", if (song?.hasGif() == true) "1" else "0")
        startTime?.takeIf { it > 0L }?.let {
            saveSong.logExtra?.put("size", SongUtils.formatMvSize(song?.localMvPath).toString())
            val save_time = (System.currentTimeMillis() - it) / 1000F
            saveSong.logExtra?.put("saveTime", save_time.toString())
        }
        if (song?.isLandscapeTemplate == true) {
            // bg_type is added only for landscape templates carrying a BG_TYPE extra, and a null
            // value becomes an empty string.
            if (song.localExtras.containsKey(LocalExtraKeys.BG_TYPE.toString())) {
                val bgType = song.localExtras[LocalExtraKeys.BG_TYPE.toString()] ?: ""
                saveSong.logExtra?.put("bg_type", bgType)
            }
            saveSong.logExtra?.put("bg_type_id", song.singBgResourceId.toString())
        }
        AppLog.recordEvent("sing", "save", song?.id.toString(), saveSong.logExtra)
        notifyListener()
    }

    fun unbindFromService(context: Context, status: String) {
        val extra = HashMap<String, String>()
        extra["bound"] = isBound.toString()
        extra["state"] = state.toString()
        extra["progress"] = progress.toString()
        // duration counts from startTime; when startTime is 0 or null it is simply the current
        // time in milliseconds.
        extra["duration"] = (System.currentTimeMillis() - (startTime ?: 0L)).toString()
        AppLog.recordEvent("auto_save", "save_client_unbind_service", status, extra)
        // The unregister message (what 1) goes out before unbinding. Each call has its own catch,
        // and state is reset even if either throws. When not bound, this call only logs.
        if (isBound) {
            try {
                val msg = Message.obtain(null, 1)
                msg.replyTo = replyMessenger
                serviceMessenger?.send(msg)
            } catch (th: Throwable) {
                Logger2.d(th)
            }
            try {
                context.unbindService(connection)
            } catch (th: Throwable) {
                Logger2.d(th)
            }
            // Clearing the flag lets the next binding go through onServiceConnected normally.
            connectionFailed = false
            resetState()
        }
    }

    /**
     * Any exception is logged and swallowed, which also skips markNewRecord(); the uid is copied
     * onto the converted song only when a user is signed in.
     */
    private fun saveToLocalDb(song: Song?) {
        AppLog.logValueEvent("auto_save", "save_to_local", song?.id.toString())
        try {
            val localSong = song?.toLocalSong()
            val user = AccountManager.currentUser
            val uid = user?.uid
            if (uid != null) {
                localSong?.singUid = uid
            }
            localSong?.let { LocalSongRepository.getInstance().deleteSongAsync(it)}
            markNewRecord()
        } catch (th: Throwable) {
            Logger2.d(th)
        }
    }

    fun setListener(listener: StateListener?) {
        SongAutoSaveClient.listener = listener
    }

    fun setProgress(progress: Int) {
        SongAutoSaveClient.progress = progress
    }

    fun setStartTime(startTime: Long?) {
        SongAutoSaveClient.startTime = startTime
    }

    fun setState(state: SongAutoSaveService.MergeStatus) {
        SongAutoSaveClient.state = state
    }

    // receives the service's replies on the main thread
    class ReplyHandler : Handler(Looper.getMainLooper()) {
        /**
         * Codes handled: 3 start time, 4 failure, 5 cancelled, 6 succeeded with the song, 7
         * progress, 8 state; other codes are ignored, and 4, 5 and 6 each end by unbinding.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                4 -> {
                    // The failure path deletes the pending pre-save song before unbinding with
                    // status failed.
                    val errorMessage = msg.data.getString("error_message", "")
                    AppLog.logValueEvent("auto_save", "save_client_fail", errorMessage)
                    PreSaveSongRepository.getInstance().deletePreSaveSongAsync()
                    unbindFromService(App.getAppContext(), "failed")
                }

                3 -> {
                    // A missing start_time reads as 0, which leaves saveTime and size out of the
                    // success log.
                    val startTime = msg.data.getLong("start_time", 0L)
                    setStartTime(startTime)
                }

                5 -> {
                    unbindFromService(App.getAppContext(), "cancelled")
                }

                6 -> {
                    msg.data.classLoader = PreSaveSong::class.java.classLoader
                    var songWrapper = msg.data.getParcelable<PreSaveSong>("pre_save_song")
                    // Without a song in the reply the client still unbinds with status succeeded,
                    // but skips saving, the event and the listener.
                    if (songWrapper != null) {
                        logSaveSuccess(songWrapper);
                    }
                    unbindFromService(App.getAppContext(), "succeeded")
                }

                7 -> {
                    // A missing progress value reads as 0, not the reset value -1.
                    val progress = msg.data.getInt("progress", 0)
                    setProgress(progress)
                }

                8 -> {
                    val mergeState = msg.data.getInt("state")
                    // When fromValue gives null, only the log event is written and the stored
                    // state and listener stay untouched.
                    val currentState = MergeStatus.fromValue(mergeState)
                    AppLog.logValueEvent(
                        "auto_save", "save_client_state", currentState.toString()
                    )
                    currentState?.let {
                        setState(currentState)
                        getListener()?.onStateChanged(currentState)
                    }
                }
            }
        }
    }
}
