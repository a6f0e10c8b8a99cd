package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.Song

/** Song checks that feed cards ask by the song of an MV. */
object AccountHelper {
    /** Whether the song is sung over a MIDI template (Song.isMidiTemplate); false without a song. */
    fun isMidiTemplate(song: Song?): Boolean = song?.isMidiTemplate() == true
}
