/*
 * Refreshes the sing level after a publish, passing the song's duration in whole seconds (65,400
 * ms gives 65), or 0 without a song.
 */
package com.telmezo.android.renvolix.section.save.share.task

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository

/**
 * 发布成功后刷新等级信息
 */
internal suspend fun publishMvDelay(song: Song?, userRepository: PersonalRepository) {
    val duration = (song?.localMvDuration ?: 0L) / 1000
    userRepository.requestSingLevel(duration,true)
}
