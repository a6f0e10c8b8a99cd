/*
 * Reacts to an MV response by reopening the song for re-editing with that MV's video URL and mix
 * type, as an AI chorus when configured.
 */
package com.telmezo.android.renvolix.section.playback.local

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.section.singnew.preview.startReEdit

class PlayMvHandler(
    private val activity: FragmentActivity,
    private val song: LocalSong,
    private val isChorusAI: Boolean
) : (MVResponse) -> Unit {
    override fun invoke(it: MVResponse) {
        val mv = it.mv
        if (mv != null) {
            if (activity.startReEdit(
                    song,
                    referScene = "local_playback",
                    isChorusAI = isChorusAI,
                    videoUrl = mv.videoUrl ?: "",
                    mixType = mv.mixType
                )
            ) {
                // The activity closes only when startReEdit reports success; a false result or a
                // response without an MV leaves it open.
                activity.finish()
            }
        }
    }
}
