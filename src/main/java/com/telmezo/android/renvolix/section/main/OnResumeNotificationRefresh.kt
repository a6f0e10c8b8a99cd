/*
 * A suspend wrapper around NotificationCenter.refresh, so it can only be called from a coroutine
 * or another suspend function.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.section.notification.NotificationCenter

private suspend fun refreshNotificationsOnResume() {
    NotificationCenter.refresh()
}
