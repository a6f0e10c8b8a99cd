/*
 * Resolves a video path through the carriage resource manager, switches to the main dispatcher to
 * reveal the player and set its loop count, then starts playback from the caller's context.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import com.telmezo.android.renvolix.utils.setVisible
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Picks the Christmas carriage video for the level and plays it on a loop, if the file is present.
suspend fun CarriageFragment.showChristmasCarriageVideoCoroutine(carriageLevel: Int) {
    // Levels below 9 use the lower video, so level 8 gets the lower one and level 9 gets the high
    // one.
    val videoFile: File? = if (carriageLevel < 9) {
        // No attached activity, no path or a missing file leaves the result null, and then nothing
        // plays.
        activity?.let {
            CarriageResourceManager.getInstanceLazy()
                    .getResourcePath("carriage_activity_video_lower")?.run {
                        File(this)
                    }?.takeIf { it.exists() }
        }
    } else {
        activity?.let {
            CarriageResourceManager.getInstanceLazy()
                    .getResourcePath("carriage_activity_video_high")?.run {
                        File(this)
                    }?.takeIf { it.exists() }
        }
    }
    videoFile?.let {
        withContext(Dispatchers.Main) {
            mViewBinding.christmasCarriageVap.setVisible()
            mViewBinding.christmasCarriageVap.setLoop(Int.MAX_VALUE)
        }
        mViewBinding.christmasCarriageVap.startPlay(videoFile)
    }
}
