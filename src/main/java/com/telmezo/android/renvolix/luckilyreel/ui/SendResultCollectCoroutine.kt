/*
 * Forwards each sendResult value from the dialog's model to a SendResultCollector, suspending
 * while collecting.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

suspend fun LuckilyReelDialog.sendResultCollectCoroutine() {
    model.sendResult.collect(SendResultCollector(this))
}
