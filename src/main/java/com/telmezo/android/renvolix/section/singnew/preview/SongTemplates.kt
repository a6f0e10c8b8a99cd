package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate

/** The MV animation template the song is exported with; null when none was chosen. */
fun getTemplateBySong(song: Song?): MvAnimationTemplate? = song?.animationTemplate
