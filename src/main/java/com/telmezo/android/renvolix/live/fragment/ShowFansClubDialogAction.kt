/*
 * Creates a new fans-club-opened dialog and shows it on the given fragment every time it runs.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog

private class ShowFansClubDialogAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        LiveFansClubOpenedDialog().showDialog(fragment)
    }
}
