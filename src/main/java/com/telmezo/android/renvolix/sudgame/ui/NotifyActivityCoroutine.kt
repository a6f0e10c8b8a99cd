/*
 * Opens the permission guide on the host activity; does nothing while the fragment has no
 * activity.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.common.notification.NotificationManager2

private fun SudGameFragment.coroutine() {
    activity?.let { NotificationManager2.showPermissionGuide(it, 6) }
}
