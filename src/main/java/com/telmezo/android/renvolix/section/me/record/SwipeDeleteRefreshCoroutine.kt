/*
 * After a swipe delete, removes the adapter row, ends loading, and updates the bottom selection
 * icon and bottom view.
 */
package com.telmezo.android.renvolix.section.me.record

/**
 * 协程：删除数据 + 刷新数据
 */
internal suspend fun HistoryActivity.runSwipeDeleteRefresh(adapterPosition: Int) {
    mAdapter.removeDataAndRefresh(adapterPosition)
    loadFinish()
    changeBottomIVSelect()
    changeBottomView()
}
