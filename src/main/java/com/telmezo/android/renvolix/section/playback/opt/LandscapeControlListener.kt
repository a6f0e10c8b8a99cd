/*
 * Extends the player control callbacks with a landscape back click and an episode-booking click.
 */
package com.telmezo.android.renvolix.section.playback.opt

interface LandscapeControlListener : PlayerControlListener {
    fun onLandscapeBackClick()
    fun onLandscapeBookEpisodeClick()
}
