/*
 * Three lead song states, stored by LeadSongManager as Off 0, Guided 1, Muted 2.
 */
package com.telmezo.android.renvolix.section.singnew.audio

sealed class LeadSongMode {
    object Muted : LeadSongMode()
    object Off : LeadSongMode()
    object Guided : LeadSongMode()

    val instance: LeadSongMode
        get() = this
}
