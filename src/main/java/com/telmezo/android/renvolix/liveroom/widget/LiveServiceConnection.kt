/*
 * Binds the mini window to the live service. On connection it stores the service on the window,
 * fetches the liver in a coroutine and shows the video on the main thread. On disconnection it
 * releases the window and clears the stored service.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.launchCoroutine
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveServiceConnection(private val window: LiveRoomGuideMiniWindow) :
        ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        DebugLog.log(Logger2.tag("LiveRoomGuideMiniWindow"), "onServiceConnected")
        // A binder of another type, or null, yields no service, so nothing is stored or shown.
        val localBinder = binder as? LiveService.LocalBinder
        localBinder?.service?.let { service ->
            window.liveService = service
            launchCoroutine {
                val liver = window.liveService?.getLiver()
                withContext(Dispatchers.Main) {
                    window.showVideo(liver)
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        window.release()
        window.liveService = null
    }
}
