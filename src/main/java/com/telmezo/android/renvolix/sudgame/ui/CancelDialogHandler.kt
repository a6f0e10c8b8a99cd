/*
 * Stateless cancel handler for a PokeDialog: it first dismisses the dialog, then logs a room-quit
 * click tagged "cancel".
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog

internal object CancelDialogHandler : (PokeDialog) -> Unit {
    override fun invoke(dialog: PokeDialog) {
        dialog.dismissDialog()
        InteractiveGameLog.logRoomQuitClick("cancel")
    }
}
