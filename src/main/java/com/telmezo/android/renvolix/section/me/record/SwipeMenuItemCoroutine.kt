/*
 * Deletes one song that was swiped away. It logs the song, removes its files through the
 * repository and deletes any limit-share MV it has. Then it removes the row on the main
 * dispatcher.
 */
package com.telmezo.android.renvolix.section.me.record

import android.text.TextUtils
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.SingLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程：滑动删除的流程
 */
internal suspend fun HistoryActivity.runSwipeMenuItem(adapterPosition: Int) {
    HistoryActivity.logEvent("slide_left")
    SingLogger.logSong((mAdapter.itemList[adapterPosition] as LocalSong)
            .toSong())
    LocalSongRepository.getInstance().deleteSongFiles(mAdapter.itemList[adapterPosition] as LocalSong)
    // 如果存在限时分享的 MV，则同步删除
    (mAdapter.itemList[adapterPosition] as? LocalSong)?.limitShare?.mvIdStr?.apply {
        // Only a non-empty MV id reaches deleteShareMv; if limitShare or the id is null, the safe
        // calls skip this block.
        if (!TextUtils.isEmpty(this)) {
            LimitShareHelper.deleteShareMv(this)
        }
    }
    // The row at adapterPosition is removed on Main, after the file and MV deletions.
    withContext(Dispatchers.Main) {
        runSwipeDeleteRefresh(adapterPosition)
    }
}
