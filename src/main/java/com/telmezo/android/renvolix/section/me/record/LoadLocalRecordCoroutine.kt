/*
 * Loads one page of local songs into finalList and advances the paging counters.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.repository.LocalSongRepository

/**
 * 协程：分页加载本地录音
 */
internal suspend fun HistoryActivity.runLoadLocalRecord(finalList: MutableList<LocalSong>) {
    val list =  LocalSongRepository.getInstance().listSongs(pageSize, offsetCount)
    // After filtering, offsetCount grows by the size of finalList, not by the raw pageSize.
    filterInvalidSongs(list, finalList)
    page++
    offsetCount += finalList.size
}
