package com.telmezo.android.renvolix.section.playback.mvcover

/**
 * Source of the title and subtitle passed to scenes 65 and 66.
 */
interface MvInfoProvider {
    val title: String

    val subTitle: String
}
