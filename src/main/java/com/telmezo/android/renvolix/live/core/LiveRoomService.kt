package com.telmezo.android.renvolix.live.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import com.telmezo.android.renvolix.common.log.AppLog
import org.json.JSONObject

/**
 * Holds the streaming connection of a live room while the room's screens come and go: bound by
 * the room, it builds the room's LiveStream once and hands it out until the service is destroyed.
 */
class LiveRoomService : Service() {

    private val binder = LiveRoomBinder()
    private var liveStream: LiveStream? = null

    inner class LiveRoomBinder : Binder() {
        val service: LiveRoomService
            get() = this@LiveRoomService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("start")
        return START_NOT_STICKY
    }

    /**
     * Builds the stream for roleId with the room (push) and live (pull) app keys. A key given as
     * JSON carries its app id, secret and lifetime ("id", "secret", "expire"); any other key is
     * taken as the secret itself. Later calls return the stream built first.
     */
    fun createLiveStream(roleId: String, pushKey: String?, pullKey: String?, debug: Boolean): LiveStream? {
        liveStream?.let { return it }
        val push = parseKey(pushKey)
        val pull = parseKey(pullKey)
        return LiveStreamTencent(
            applicationContext, roleId, debug,
            push.first, push.second, push.third,
            pull.first, pull.second, pull.third
        ).also {
            liveStream = it
            log("create_stream")
        }
    }

    private fun parseKey(key: String?): Triple<Int, String, Int> {
        val json = try {
            key?.let { JSONObject(it) }
        } catch (e: Exception) {
            null
        }
        return if (json != null) {
            Triple(json.optInt("id"), json.optString("secret"), json.optInt("expire", DEFAULT_EXPIRE))
        } else {
            Triple(0, key ?: "", DEFAULT_EXPIRE)
        }
    }

    override fun onDestroy() {
        log("destroy")
        liveStream?.exitLive()
        liveStream?.release()
        liveStream = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "live_room_service"
        private const val DEFAULT_EXPIRE = 604800

        private fun log(label: String) {
            AppLog.logLabelEvent(TAG, label)
        }

        fun startService(context: Context) {
            context.startService(Intent(context, LiveRoomService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, LiveRoomService::class.java))
        }

        fun bindService(context: Context, connection: ServiceConnection) {
            context.bindService(Intent(context, LiveRoomService::class.java), connection, Context.BIND_AUTO_CREATE)
        }

        /** A connection that is not bound only logs, so a repeated unbind is harmless. */
        fun unbindService(context: Context, connection: ServiceConnection) {
            try {
                context.unbindService(connection)
            } catch (e: Exception) {
                log("unbind_error")
            }
        }
    }
}
