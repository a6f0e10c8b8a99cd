/*
 * Hides the chorus lyric tip when seeking starts or a lyric line is tapped, and passes taps on to
 * the widget's lyric listener.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricSeekListener

class LyricSeekHandler(private val widget: PlaybackLyricWidget) : LyricSeekListener {
    override fun onSeekStart() {
        widget.mViewStubBinding?.ugcLyricTip?.let { setGone(it) }
    }

    override fun onClick(needPopInfo: LyricLine?, isFmLyric: Boolean) {
        widget.mViewStubBinding?.ugcLyricTip?.let { setGone(it) }
        widget.onLyricLoadListener?.onLyricClick()
    }

    /**
     * Empty, so the seek position from the lyric view is not applied.
     */
    override fun onSeekTo(seekMs: Long) {
    }

}
