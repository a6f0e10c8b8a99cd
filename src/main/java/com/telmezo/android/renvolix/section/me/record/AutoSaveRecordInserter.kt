/*
 * Converts the pre-saved result's song to a local song and adds it to the history list, then
 * redraws; returns null without a song.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.PreSaveSong

class AutoSaveRecordInserter(private val result: PreSaveSong, private val activity: HistoryActivity) {

    operator fun invoke(): Unit? {
        return result.song?.toLocalSong()?.let {
            activity.mAdapter.addAutoSaveSong(it)
            activity.mAdapter.notifyDataSetChanged()
        }
    }

}
