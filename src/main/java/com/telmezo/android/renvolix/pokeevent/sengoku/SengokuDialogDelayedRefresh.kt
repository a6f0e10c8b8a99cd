/*
 * Waits 1.5 seconds, clears isDoLottery, reapplies basicData when it is non-null, then shows the
 * results for currentTab.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import kotlinx.coroutines.delay

internal class SengokuDialogDelayedRefresh(private val dialog: SengokuDialog) {

    suspend fun refresh() {
        delay(1500)
        dialog.isDoLottery = false
        dialog.basicData?.let { dialog.commonData(it) }
        dialog.showSengokuResultDialog(dialog.currentTab)
    }
}
