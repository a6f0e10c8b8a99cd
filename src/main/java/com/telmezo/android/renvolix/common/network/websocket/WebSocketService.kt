/*
 * An Android service that does no work beyond logging create, start and destroy; every bind gets
 * the same binder, made once with the service.
 */
package com.telmezo.android.renvolix.common.network.websocket

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.telmezo.android.renvolix.common.log.DebugLog
import timber.log.Timber

class WebSocketService : Service() {
    private val binder: IBinder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder()

    override fun onCreate() {
        super.onCreate()
        DebugLog.logDebug(Timber.tag(TAG), "service onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logDebug(Timber.tag(TAG), "service onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DebugLog.logDebug(Timber.tag(TAG), "onStartCommand")
        // START_STICKY has the system recreate the service after killing it and call this again,
        // possibly with a null intent.
        return START_STICKY
    }

    companion object {
        private const val TAG = "WebSocketManager"
    }
}
