/*
 * Supplies a title and subtitle string; scenes 65 and 66 receive it.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

interface MvInfoProvider {
    fun getTitle(): String

    fun getSubTitle(): String
}
