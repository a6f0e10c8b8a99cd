/*
 * Shows the auto-saved recording by calling showAutoSaveRecord, the same as runAutoSaveRecordShow
 * does.
 */
package com.telmezo.android.renvolix.section.me.record

/**
 * 协程：显示自动保存的录音
 */
internal suspend fun HistoryActivity.runLoadLocalRecordShow() {
    showAutoSaveRecord()
}
