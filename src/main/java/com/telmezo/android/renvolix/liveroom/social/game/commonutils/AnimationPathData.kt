package com.telmezo.android.renvolix.liveroom.social.game.commonutils

/**
 * Data class to hold animation file path information
 */
data class AnimationPathData(val path: String, val folder: String)
