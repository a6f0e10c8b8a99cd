/*
 * Updates the screen after a batch delete: it resets the load parameters, reloads the data,
 * toggles the toolbar and removes any limit-share MVs.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.LocalSong

/**
 * 协程：删除要选择项刷新界面
 */
internal suspend fun HistoryActivity.runDeleteSelectedRefresh(selectedList: MutableList<LocalSong>) {
    // 恢复参数
    resetLoadParam()
    loadData()
    toggleToolRight()
    // 如果存在限时分享的 MV，则同步删除
    deleteLimitShareMv(selectedList)
}
