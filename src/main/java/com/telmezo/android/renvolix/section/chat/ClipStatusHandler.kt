/*
 * Reacts to a highlight clip's status: an expired clip shows the expired toast, a published one
 * shows the publish toast, and any other clip is opened in the live playback screen. Expiry is
 * checked first, so a clip that is both expired and published only shows the expired toast.
 */
package com.telmezo.android.renvolix.section.chat

import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.data.bean.VideoClipStatus
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment
import com.telmezo.android.renvolix.liveplayback.LivePlaybackActivity

/**
 * Branches on the clip status to show expiry/publish toasts
 * or launch the live playback activity.
 */
internal class ClipStatusHandler(
    private val fragment: ChatFragment,
    private val data: VideoLiveFragment
) : (VideoClipStatus) -> Unit {
    override fun invoke(clip: VideoClipStatus) {
        when {
            clip.isExpired -> {
                fragment.activity?.application?.also {
                    Toast.makeText(it, fragment.getString(R.string.Highlight_MV_Expired), Toast.LENGTH_SHORT).show()
                }
            }
            clip.isPublished -> {
                fragment.activity?.application?.also {
                    Toast.makeText(it, fragment.getString(R.string.Highlight_Publish_Toast), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val playback = LivePlayBack().apply {
                    ctime = data.ctime
                    url = data.url
                    title = data.title
                    cover = data.cover
                    id = data.id
                    type = 1
                }
                // Toasts need the activity's application and the launch needs the activity, so a
                // detached fragment shows and starts nothing.
                fragment.activity?.let { LivePlaybackActivity.start(playback, it, "chat") }
            }
        }
    }
}
