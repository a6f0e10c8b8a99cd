/*
 * Feeds the headline UI state flow into a HeadlineCollector for this dialog, suspending while it
 * collects.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

suspend fun LuckilyReelDialog.headlineCollectCoroutine() {
    headlineModel.headlineDataUiState.collect(
        HeadlineCollector(this)
    )
}
