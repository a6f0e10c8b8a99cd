package com.telmezo.android.renvolix.gamepanel

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

/**
 * Opens the game center from a web page; with game ids it lists only those games. The room the
 * page belongs to, if any, is the one the repository holds.
 */
fun showGamePanel(activity: FragmentActivity, repository: LiveRoomRepository, gameIds: Array<String>? = null) {
    if (activity.isFinishing || activity.isDestroyed) return
    GameActivity.start(activity, gameIds = gameIds)
}
