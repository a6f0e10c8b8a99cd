/*
 * Suspending extension on HistoryActivity that simply delegates to showAutoSaveRecord.
 */
package com.telmezo.android.renvolix.section.me.record

/**
 * 协程：显示自动保存的录音
 */
internal suspend fun HistoryActivity.runAutoSaveRecordShow() {
    showAutoSaveRecord()
}
