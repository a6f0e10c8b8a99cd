package com.telmezo.android.renvolix.common.live.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.live.core.LiveStream
import com.telmezo.android.renvolix.live.core.LiveStreamTencent
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.basic.utils.EncryptionUtil
import logging.Logger2
import org.json.JSONObject
import app.stats.VisitTracker

class LiveService : Service() {
    private var liver: Liver? = null
    private var liveStream: LiveStream? = null
    private val binder = LocalBinder()

    var paused: Boolean? = null
    var muted: Boolean? = null


    /**
     * Returns the existing stream when there is one, so the config is read only on the first build
     * after a reset.
     */
    private fun createLiveStream(roleId: String, debug: Boolean): LiveStream {
        val xConfig = ClientConfigManager.xConfig
        // Falls back to the built-in config when the server sends none
        val iceTStr = xConfig.house?.tStr ?: "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw=="
        val iceJson: JSONObject? = try {
            JSONObject(EncryptionUtil.decryptString2(iceTStr))
        } catch (e: Exception) {
            try {
                JSONObject(EncryptionUtil.decryptString2("D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw=="))
            } catch (ex: Exception) {
                null
            }
        }

        // No built-in default on this side; a missing or undecryptable value goes straight to the
        // built-in string in the catch.
        val tencentTStr = xConfig.live?.tStr
        val tencentJson: JSONObject? = try {
            JSONObject(EncryptionUtil.decryptString2(tencentTStr))
        } catch (e: Exception) {
            try {
                JSONObject(EncryptionUtil.decryptString2("D1AdB1xXF1FEQkJRTl0QUlhQBwYdH0MRVkhWUUxbEVZHRRZSSlQTVEFCRQVMWUBdEhBGBxpaFVdNQUdQG1RCV0VHQlROWhZdREtNVB8JRVBFR00ATgxEBxJGTEFST0MdBBsGBlxXEFVASkRTAw=="))
            } catch (ex: Exception) {
                null
            }
        }

        // Built only once; a different roleId or debug flag has no effect until resetLiveStream()
        // clears the field.
        if (liveStream == null) {
            liveStream = LiveStreamTencent(
                applicationContext,
                roleId, debug,
                iceJson?.optInt("id")?:0, iceJson?.optString("secret")?:"", iceJson?.optInt("expire")?:604800,
                tencentJson?.optInt("id")?:0, tencentJson?.optString("secret")?:"", tencentJson?.optInt("expire")?:604800
            )
        }
        // The field is only ever assigned a LiveStreamTencent or null in this class, and it is
        // non-null here, so the cast holds.
        return liveStream as LiveStreamTencent
    }


    fun resetLiveStream() {
        liveStream = null
    }

    fun getLiver(): Liver? {
        if (liver == null) {
            if (liveStream == null) {
                liveStream = createLiveStream(AccountManager.instance.getCurrentUidOrFallback(),
                    App.isDebugBuild()
                )
            }
            // A null uid leaves liver null, so the next call tries again to build it.
            liver = liveStream?.getUid()?.let {
                Liver(liveStream!!, it, false)
            }
        }
        log("getLiver::liver_uid=${liveStream?.getUid()}")

        return liver
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        val service: LiveService
            get() = this@LiveService
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.getLogger(TAG).info("onCreate")
        AppLog.logLabelEvent(TAG, "on_create")
        resetState()
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        GlobalPlayer.instance.mv?.let {  mv ->
            VisitTracker.instance.logPlay(mv, 2)
        }

        AppLog.logLabelEvent(TAG, "on_destroy")

        // Release the liver before dropping the stream it was built on.
        liver?.release()
        resetLiveStream()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.getLogger(TAG).info("onStartCommand")

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again.
        return START_STICKY
    }


    fun resetState() {
    }

    fun clearFlags() {
        paused = null
        muted = null
    }

    companion object {
        private const val TAG = "LiveService"

        fun bind(context: Context, connection: ServiceConnection, refer: String) {
            log("bind-$refer")
            val intent = Intent(context, LiveService::class.java)
            // BIND_AUTO_CREATE starts the service if it is not already running.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        fun log(label: String) {
            AppLog.logLabelEvent("live_service", label)
        }

        fun unbind(context: Context, connection: ServiceConnection, refer: String) {
            log("unBind-$refer")
            // unbindService throws if the connection is not bound; catching it lets a repeated
            // unbind only log.
            try {
                context.unbindService(connection)
            } catch (e: Exception) {
                log("unBind refer:$refer- error=$e")
            }
        }
    }
}

/** Callers outside the service read `liver` through getLiver(), which builds it on first use. */
val LiveService.liver: Liver? get() = getLiver()
