/*
 * Callback contract for being told which MV to play.
 */
package com.telmezo.android.renvolix.section.playback.local

import com.telmezo.android.renvolix.data.bean.MV

interface MvPlayListener {
    fun onPlay(mv: MV)
}
