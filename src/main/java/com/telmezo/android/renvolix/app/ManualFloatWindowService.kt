package com.telmezo.android.renvolix.app

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The debug panel's floating manual: started and stopped from DebugActivity, which keeps
 * App.isManualOpen in step. The manual's content isn't in the files, so the service holds no
 * window; it stays started until stopped and clears the flag when it goes.
 */
class ManualFloatWindowService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        App.isManualOpen = true
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        App.isManualOpen = false
        super.onDestroy()
    }
}
