/*
 * Removes the adapter's auto-saved entry, reloads it on the IO dispatcher, then calls loadFinish.
 */
package com.telmezo.android.renvolix.section.me.record

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程：自动保存更新到 RecyclerView
 */
internal suspend fun HistoryActivity.runAutoSaveState() {
    mAdapter.removeAutoSaveRecord()
    withContext(Dispatchers.IO) {
        runAutoSaveRecordShow()
    }
    loadFinish()
}
