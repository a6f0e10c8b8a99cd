package com.telmezo.android.renvolix.section.notification

/**
 * The in-app notification queue as the main screen refreshes it on resume: refresh checks the
 * queue and shows what is due on the top page.
 */
object NotificationCenter {
    suspend fun refresh() {
        InnerNotificationManager.checkAndShow()
    }
}
