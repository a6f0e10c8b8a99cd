/*
 * Bridges the song tags widget's events to the player and the fragment. A captured preview becomes
 * the player's video watermark, and a finished event is logged before the fragment ends its video
 * event.
 */
package com.telmezo.android.renvolix.section.singnew

import android.graphics.Bitmap
import android.graphics.RectF
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.singnew.widget.SingVideoEventSongTagsWidget

internal class VideoEventListener(
    private val fragment: SingMainFragment
) : SingVideoEventSongTagsWidget.EventListener {
    override fun onPrevewCaptured(bitmap: Bitmap?, mappingRect: RectF?) {
        // A null bitmap leaves the current watermark untouched.
        bitmap ?: return
        val p = PokePlayer.getInstance()
        // Without a mapping rect the watermark is set from the bitmap alone.
        if (mappingRect == null) p.setVideoWaterMark(bitmap)
        else p.setVideoWaterMark(bitmap, mappingRect)
    }

    override fun onEventFinished() {
        AppLog.logLabelEvent("sticker", "instruction_video_record_end")
        fragment.videoEventEndFinish()
    }
}
