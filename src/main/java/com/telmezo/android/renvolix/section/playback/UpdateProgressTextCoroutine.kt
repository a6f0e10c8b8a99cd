/*
 * Posts the global player's position as formatted progress text, capped at the duration, only when
 * the text has changed.
 */
package com.telmezo.android.renvolix.section.playback

import android.text.TextUtils
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.formatDurationSeconds

internal fun PlaybackViewModel.updateProgressTextCoroutine() {
    val player = GlobalPlayer.getInstance()
    // Adding 100 ms before dividing rounds near-whole values up, so 59950 ms gives 60 seconds
    // instead of 59.
    val duration = (player.duration + 100) / 1000L
    val position = player.currentPosition / 1000L
    val cur = if (position > duration) duration else position
    val progress = formatDurationSeconds(cur)
    if (!TextUtils.equals(progressText.value, progress)) {
        progressText.postValue(progress)
    }
}
