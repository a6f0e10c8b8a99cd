/*
 * Asks the fragment to load more danmaku as playback nears its cursor, once danmaku is initialised
 * and MV data exists.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.widget.danmaku.ProgressListener

class DanmakuProgressListener(private val binding: PlaybackHeaderBinding, private val fragment: PlaybackFragment) : ProgressListener {
    override fun onProgress(progress: Long) {
        // Half the view's speed acts as lookahead: with progress 9000, speed 2000 and cursor
        // 10000, 9000 + 1000 reaches the cursor and loading starts.
        if (progress + binding.danmakuView.speed / 2 >= fragment.mDanmakuCursor && fragment.viewModel.mvData.value != null && fragment.hasInitDanmaku) {
            fragment.loadDanmu(false)
        }
    }
}
