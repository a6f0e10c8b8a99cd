/*
 * Deletes a batch of selected songs in three steps. It first logs the event, then removes their
 * files through the repository, and last refreshes the screen on the main dispatcher.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.section.singnew.SingLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程：删除选择项的流程
 */
internal suspend fun HistoryActivity.runDeleteSelectedItem(selectedList: MutableList<LocalSong>) {
    HistoryActivity.logEvent("manage")
    SingLogger.logDelete(selectedList)
    // 删除选择项相关的文件
    LocalSongRepository.getInstance().deleteSongsFiles(selectedList)
    // The refresh updates the UI, so it switches to Main only after the file deletion returns.
    withContext(Dispatchers.Main) {
        // 刷新界面相关
        runDeleteSelectedRefresh(selectedList)
    }
}
