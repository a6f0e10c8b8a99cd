/*
 * Two playback kinds; MvCoverController picks its cover mode from them.
 */
package com.telmezo.android.renvolix.section.playback.opt

enum class PlayType {
    LOCAL, PLAYBACK
}
