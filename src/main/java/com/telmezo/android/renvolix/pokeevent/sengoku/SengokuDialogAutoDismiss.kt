/*
 * Waits three seconds inside a coroutine, then dismisses the given result dialog.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import kotlinx.coroutines.delay

private class SengokuDialogAutoDismiss(private val dialog: SengokuResultDialog) {

    suspend fun run() {
        delay(3000)
        dialog.dismiss()
    }
}
