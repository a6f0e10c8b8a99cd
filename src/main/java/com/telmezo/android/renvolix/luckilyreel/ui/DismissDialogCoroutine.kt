/*
 * Signals a data refresh by emitting true through the dialog's mutable refresh-data flow.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

suspend fun LuckilyReelDialog.dismissDialogCoroutine() {
    LuckilyReelDialog.getMutableNeedRefreshData().emit(true)
}
