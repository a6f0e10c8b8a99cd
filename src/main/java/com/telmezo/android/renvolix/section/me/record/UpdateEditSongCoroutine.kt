/*
 * Applies an edited song at its list position through updateSongForEdit, then calls loadFinish.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.LocalSong

/**
 * 协程：更新编辑后的歌曲
 */
internal suspend fun HistoryActivity.runUpdateEditSong(newSong: LocalSong, position: Int) {
    updateSongForEdit(newSong, position)
    loadFinish()
}
