/*
 * Reports whether loading a lyric succeeded, passing the lyric on success.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.basic.view.lyric.Lyric

interface LyricCallback {
    fun onGetLyricSuccess(lyric: Lyric)
    fun onGetLyricFailed()
}
