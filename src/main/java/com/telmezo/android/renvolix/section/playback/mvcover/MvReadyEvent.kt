package com.telmezo.android.renvolix.section.playback.mvcover

/**
 * Posted by MvSurfaceView once its player is prepared; [status] is the view's mode attribute.
 */
class MvReadyEvent(val status: Int)
