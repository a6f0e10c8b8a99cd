/*
 * Removes its own queued posts, then resets the window UI and reloads the room.
 */
package com.telmezo.android.renvolix.liveroom.widget

internal class RetryRunnable(private val window: LiveRoomGuideMiniWindow) : Runnable {

    override fun run() {
        window.mainHandler.removeCallbacks(this)
        window.resetUI()
        window.loadRoom()
    }
}
